package com.ct.rantu.business.homepage.index.event;

import com.ct.rantu.business.util.BusEvent;

/**
 * 首页事件: posted on the event bus to tell the home lists' rows to stop their inline videos.
 */
public class HomepageEvent extends BusEvent {
}
