/*
 * Stand-in for the host platform: makes loggers handed on to SLF4J.
 */
package kd.bos.logging;

import org.slf4j.LoggerFactory;

public class LogFactory {

    public static Log getLog(Class<?> cls) {
        return new Log(LoggerFactory.getLogger(cls));
    }
}
