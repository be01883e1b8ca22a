/*
 * Hosts five tab fragments in one container, switched from a RadioGroup. showTab maps the checked
 * id to its index and creates the fragment on first use, adding it under tag "tab"+index. It then
 * hides the previous fragment and shows the new one in a single immediate transaction. After a
 * restore, onCreate rebuilds the tabs array from the fragment manager by those same tags. While
 * the activity exists, it also listens for the local session-conflict broadcast.
 */
package com.lornelio.lumbering;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.futures.FuturesGoodsFragment;
import com.lornelio.lumbering.module.goodsinstock.GoodCommodityFragment;
import com.lornelio.lumbering.module.goodsinstock.GoodsInStockFragment;
import com.lornelio.lumbering.module.home.HomeFragment;
import com.lornelio.lumbering.module.my.MyFragment;


/**
 * The main screen: the app's tabs (home, futures, spot, shops, me) under a bottom bar. Each tab's
 * fragment is made when the tab is first chosen and then shown or hidden.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index i pairs with tabs[i] and with the fragment tag "tab"+i, so reordering changes which
     * saved fragment a restore picks up for each button.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_futures, R.id.rb_spot, R.id.rb_shop, R.id.rb_my};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * The fragment now visible. It is null until showTab first shows one.
     */
    private Fragment shown;
    /**
     * A session conflict (LoginHelper): the login screen with its re-login notice.
     */
    private final BroadcastReceiver conflictReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(MainActivity.this, AccountActivity.class).putExtra("userLoin", true));
        }
    };

    /**
     * Brings the main screen back to the front, closing the screens above it.
     */
    public static void registerlogin() {
        // Uses the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start an activity
        // from it. CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of
        // stacking a second one.
        Context context = ProjectApplication.getContext();
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup bar = findViewById(R.id.rg_tab);
        bar.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // On a restore the fragment manager brings back earlier tab fragments. Finding them by tag
        // lets showTab reuse them rather than add second copies, and hiding them leaves only the
        // tab checked below visible.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null) {
                    restored.hide(tabs[i]);
                }
            }
            restored.commitNowAllowingStateLoss();
        }
        // Selects home. The listener registered above turns this into showTab, which is why it
        // must be set before this call.
        bar.check(R.id.rb_home);
        // Unregistered in onDestroy, so a conflict is handled for the activity's whole life, even
        // while another screen is on top of it.
        LocalBroadcastManager.getInstance(this).registerReceiver(conflictReceiver, new IntentFilter(LoginHelper.ACTION_LOGIN_CONFLICT));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(conflictReceiver);
        super.onDestroy();
    }

    private void showTab(int checkedId) {
        // Maps the checked id to its index; an id not in TAB_IDS does nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] != checkedId) {
                continue;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (tabs[i] == null) {
                tabs[i] = createTab(checkedId);
                if (tabs[i] != null) {
                    transaction.add(R.id.fl_content, tabs[i], "tab" + i);
                }
            }
            // Skips hiding when the same tab is chosen again, so that tab stays shown.
            if (shown != null && shown != tabs[i]) {
                transaction.hide(shown);
            }
            if (tabs[i] != null) {
                transaction.show(tabs[i]);
                shown = tabs[i];
            }
            // Committed immediately so tabs and shown match the screen before the next change.
            // Allowing state loss lets it run even after the state was saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * The fragment of a tab, or null while that tab has none.
     */
    private Fragment createTab(int tabId) {
        if (tabId == R.id.rb_home) {
            return new HomeFragment();
        } else if (tabId == R.id.rb_futures) {
            return new FuturesGoodsFragment();
        } else if (tabId == R.id.rb_spot) {
            return new GoodCommodityFragment();
        } else if (tabId == R.id.rb_shop) {
            return new GoodsInStockFragment();
        } else if (tabId == R.id.rb_my) {
            return new MyFragment();
        }
        return null;
    }
}
