package com.galleto.datacenter.dal.integration.integration.ref;

/**
 * 百融特殊名单变量: 由 Scorepettycashv1Res 按属性名复制后经 parseVarBean 输出.
 * 特殊名单的变量均未在 EnumExtVarKey 中定义, 故此处无 @VarTag 字段, 输出为空.
 */
public class SpecialList_c {
}
