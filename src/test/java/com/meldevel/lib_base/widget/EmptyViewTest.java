package com.meldevel.lib_base.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meldevel.lib_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The empty view shows a failure whether or not a view is bound to it, as it shows loading. */
@RunWith(RobolectricTestRunner.class)
public class EmptyViewTest {

    @Test
    public void failureShowsWithoutABoundView() {
        EmptyView empty = new EmptyView(RuntimeEnvironment.getApplication());
        empty.loadFail("暂无消息");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(1, ((ViewSwitcher) empty.findViewById(R.id.empty_view)).getDisplayedChild());
        assertEquals("暂无消息", ((TextView) empty.findViewById(R.id.text_status)).getText().toString());
    }
}
