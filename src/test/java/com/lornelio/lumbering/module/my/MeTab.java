package com.lornelio.lumbering.module.my;

import android.content.Intent;
import android.widget.TextView;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;

/** The me-tab tests' steps: logging in to the me tab, showing it again. */
public final class MeTab {
    private MeTab() {
    }

    /** Logs in through the login screen and shows the me tab once it holds the user's data. */
    public static MainActivity logIn(String phone, String pwd) throws Exception {
        // Goes through the real login screen rather than LogIn.as.
        AccountActivity login = Screens.start(AccountActivity.class, new Intent());
        Screens.type(login, R.id.ed_phone, phone);
        Screens.type(login, R.id.ed_pwd, pwd);
        // The agreement box is ticked before the login button is tapped.
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.bt_loging).performClick();
        MainActivity main = (MainActivity) Screens.follow(Screens.nextStarted(login));
        show(main);
        // a first showing asks twice (resumed and shown): both answers in
        Screens.settle();
        return main;
    }

    /** Shows the me tab (again: it reloads the user's data) and waits for the user's name. */
    public static void show(MainActivity main) {
        // Going to home and back makes the me tab shown anew, which reloads the user's data.
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_my).performClick();
        TextView name = main.findViewById(R.id.tv_username);
        // Cleared so the wait sees freshly loaded text, not the name from an earlier showing.
        name.setText("");
        Screens.waitUntil("the me tab's user data", () -> name.getText().length() > 0);
        Screens.idle();
    }
}
