package kd.tmc.tm.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.tmc.tm.forex.extpoint.IAutoSetExchangeRateDevService;
import kd.sdk.tmc.tm.forex.extpoint.IForexWbExcludeStatusExtService;
import kd.sdk.tmc.tm.plinfo.extpoint.IPlInfoDevService;

/**
 * Extensions registered as an extender registers them (META-INF/services of the test resources).
 * A test hides them by running under a class loader that sees no service files.
 */
public final class TestExtensions {

    private TestExtensions() {
    }

    public static class AutoSetExchangeRate implements IAutoSetExchangeRateDevService {
        /** What the extension answers; a test that changes it puts it back. */
        public static Boolean answer = Boolean.TRUE;

        @Override
        public Boolean isAutoSetExchangeRate() {
            return answer;
        }
    }

    public static class WbExcludeStatus implements IForexWbExcludeStatusExtService {
        @Override
        public List<String> getExcludeStatus() {
            return Arrays.asList("A", "B");
        }
    }

    public static class PlInfoDev implements IPlInfoDevService {
        /** The bills of each call, plan information then trade. */
        public static final List<DynamicObject[]> CALLS = new ArrayList<>();

        @Override
        public void process(DynamicObject plInfo, DynamicObject tradeBill) {
            CALLS.add(new DynamicObject[]{plInfo, tradeBill});
        }
    }

    /** Runs the action with no extension visible. */
    public static void withoutExtensions(Runnable action) {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(new java.net.URLClassLoader(new java.net.URL[0], null));
        try {
            action.run();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }
}
