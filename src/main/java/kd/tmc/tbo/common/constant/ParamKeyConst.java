package kd.tmc.tbo.common.constant;

/** 
* @description：上下文参数常量
*/
public class ParamKeyConst {

    /** 是否跳过属性变化事件，值对应布尔类型 */
    public static String SKIP_PROPERTY_CHANGED_EVENT = "skip_property_changed_event";
    /** 请款通知单ID，值对应Long类型 */
    public static String REQ_NOTE_ID = "req_note_id";
    /** 请款通知单推送参数 */
    public static String REQ_NOTE_PUSH_PARAM = "req_note_push_param";
    /** 追溯查询打开交易详情，值对应布尔类型 */
    public static String OPEN_BY_TRACE_QUERY = "open_by_trace_query";

}
