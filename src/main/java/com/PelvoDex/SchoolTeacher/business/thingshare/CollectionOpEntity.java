package com.PelvoDex.SchoolTeacher.business.thingshare;

/**
 * 批量删除收藏页(CollectionOperation)的一条收藏；该页还未加载数据，只用到本类型
 */
public class CollectionOpEntity {
}
