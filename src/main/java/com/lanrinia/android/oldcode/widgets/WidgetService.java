package com.lanrinia.android.oldcode.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the widget list its rows: each adapter the providers bind gets a WidgetViewsFactory.
 */
public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewsFactory(this.getApplicationContext(), intent);
    }
}
