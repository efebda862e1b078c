package com.lc.ibps.common.cat.persistence.model;

import com.lc.ibps.common.cat.persistence.entity.AreaPo;

/**
 * 地理区域树的节点：根节点的id为0，其余节点以上级id相连。
 *
 */
public class AreaVo extends AreaPo {
}
