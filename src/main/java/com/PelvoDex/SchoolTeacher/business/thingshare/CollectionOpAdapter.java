package com.PelvoDex.SchoolTeacher.business.thingshare;

/**
 * 批量删除收藏页(CollectionOperation)列表的适配器；该页还未加载数据，只用到本类型
 */
public class CollectionOpAdapter {
}
