package com.calverel.reader.ui.main;

/**
 * Lets a fragment consume the back press before its host handles it.
 */
public interface FragBackHandler {
    /**
     * 返回是否过滤back事件
     * true 事件被过滤，返回
     * false 无影响
     */
    boolean onBackPressed();
}
