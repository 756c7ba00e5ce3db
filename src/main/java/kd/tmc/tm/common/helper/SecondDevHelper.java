/*
 * Runs the IPlInfoDevService extension point for an information bill and its trade bill, through a
 * PluginProxy looked up by the interface's full name.
 */
package kd.tmc.tm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.extplugin.PluginProxy;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sdk.tmc.tm.plinfo.extpoint.IPlInfoDevService;

public class SecondDevHelper {
    private static Log logger = LogFactory.getLog(SecondDevHelper.class);

    /**
     * 调用 IPlInfoDevService 二开扩展
     * @param plInfo 信息单据
     * @param tradeBill 交易单据
     */
    public static void processPlInfoSecondDev(DynamicObject plInfo, DynamicObject tradeBill){
        PluginProxy<IPlInfoDevService> pluginProxy = PluginProxy.create(IPlInfoDevService.class, "kd.sdk.tmc.tm.plinfo.extpoint.IPlInfoDevService");
        logger.info("begin do IPlInfoDevService");

        pluginProxy.callReplace(p -> {
            logger.info("doing IPlInfoDevService");
            p.process(plInfo, tradeBill);
            // callReplace needs a result from the lambda; this placeholder object carries no
            // meaning.
            return new Object();
        });

        logger.info("end do IPlInfoDevService");
    }

}
