/*
 * Walks the wallet screens reached from the Settings tab: the balance and transaction lists, the
 * withdraw history and its refresh, backing out before a new screen opens, and the withdraw flow
 * with its amount, method, detail and install-offer checks. Each test signs in its own user and
 * reads the server's figures through user.call to confirm what a request changed. The helpers
 * share the activity field, which wallet() sets, so top(), snackbar() and the back-stack checks
 * work only after wallet() has run.
 */
package com.app.jilo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {

    /**
     * Set by wallet() and read by top() and snackbar(); when a test opens the wallet twice, it
     * holds the home screen opened last.
     */
    private MainActivity activity;

    /**
     * The support library queues snackbars in one static manager; a snackbar of an earlier test
     * whose timeout went with that test's looper would hold back the next one.
     */
    @Before
    public void freshSnackbarQueue() throws Exception {
        // The field is private and static, so setAccessible is needed and null is passed as the
        // instance. SnackbarManager.getInstance builds a new manager when the field is null, so
        // the next snackbar starts with an empty queue.
        Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void serverUp() {
        AppSteps.serverDown(false);
    }

    /** The wallet as a user opens it: the Settings tab, then its wallet row. */
    private View wallet(BackendUser user) {
        // Each call opens a new home screen for the given user and replaces activity, so later
        // back-stack checks read the new activity's manager.
        activity = Screens.home(user);
        activity.findViewById(R.id.ll_setting).performClick();
        Screens.tab(activity, SettingFragment.class, null).getView().findViewById(R.id.ll_wallet).performClick();
        return top();
    }

    private View top() {
        // After idling, this returns the view of whichever fragment then fills frame_main, so each
        // screen is read only after the click that opened it has had time to finish.
        Screens.idle(400);
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_main).getView();
    }

    /** From the wallet: the amount, then the payment method, and on to the wallet detail. */
    private void chooseAmountAndMethod(View wallet, String amount, int method) {
        // Ends right after the rl_cashout click without reading the next screen; callers either
        // take it with top() or back out before it opens.
        wallet.findViewById(R.id.btn_cashout).performClick();
        View amountScreen = top();
        ((EditText) amountScreen.findViewById(R.id.edt_amount)).setText(amount);
        amountScreen.findViewById(R.id.rl_submit).performClick();
        View methods = top();
        methods.findViewById(method).performClick();
        methods.findViewById(R.id.rl_cashout).performClick();
    }

    private static List<String> rows(View screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        // Waits for at least one row so that a list still loading is not read as empty; because of
        // this, use this helper only for lists that are expected to have rows.
        Await.until(() -> rv.getAdapter().getItemCount() > 0);
        return Screens.texts(rv);
    }

    private static boolean balanceShown(View screen, String text) {
        return ((TextView) screen.findViewById(R.id.txt_balance)).getText().toString().equals(text);
    }

    private boolean snackbar(String text) {
        Screens.idle(100);
        // The whole decor view is searched, so a snackbar drawn outside the current fragment's
        // view is still found.
        return Screens.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static void installOffer(String packageName) {
        PackageInfo offered = new PackageInfo();
        offered.packageName = packageName;
        // Only packageName is set; that is all needed for the package manager to report the
        // offered app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(offered);
    }

    private JSONObject balance(BackendUser user) {
        // The withdraw and balance strings the tests compare are read from this call's data
        // object.
        return user.call(100014).optJSONObject("data");
    }

    @Test
    public void walletShowsBalanceTransactionsAndWithdrawHistory() {
        BackendUser user = BackendUser.signIn("Wallet Reader");
        // The user's only credit is the ₹5 signup bonus, so after this accepted withdraw of 2
        // (status "1"), the wallet must show ₹3 left and ₹2 withdrawn.
        assertEquals("1", user.call(100021, "method", "2", "amount", "2", "detail", "reader@example.com").optString("status"));
        View wallet = wallet(user);
        Await.until(() -> balanceShown(wallet, "\u20B93"));
        assertTrue(Screens.texts(wallet).contains("\u20B92"));
        List<String> rows = rows(wallet, R.id.rv_wallet_history);
        assertTrue(rows.toString(), rows.contains("Signup bonus") && rows.contains("\u20B95"));

        wallet.findViewById(R.id.rl_withdraw_amount).performClick();
        View history = top();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof WithDrawHistoryFragment);
        rows = rows(history, R.id.rv_wallet_history);
        assertTrue(rows.toString(), rows.contains("Paypal-reader@example.com") && rows.contains("Pending") && rows.contains("\u20B92"));

        // a pull down clears the rows; with no server none come back
        AppSteps.serverDown(true);
        AppSteps.pullToRefresh(history.findViewById(R.id.swipe_refresh));
        Await.until(() -> ShadowLog.getLogsForTag("getTransactionList").stream().anyMatch(l -> l.msg.startsWith("onFailed")));
        Screens.idle(100);
        // getChildCount counts the rows laid out, so 0 means the refresh removed the old rows and
        // the failed reload added none.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rv_wallet_history)).getChildCount());
    }

    @Test
    public void leavingBeforeTheNextScreenOpensOpensNothing() {
        View wallet = wallet(BackendUser.signIn("Wallet Leaver"));
        // back at once after tapping the withdraw history
        wallet.findViewById(R.id.rl_withdraw_amount).performClick();
        // The history screen is not on the stack yet when this pop runs; 0 after idling means it
        // was not pushed afterward either.
        activity.getSupportFragmentManager().popBackStackImmediate();
        Screens.idle(400);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // back at once after choosing how to be paid
        chooseAmountAndMethod(wallet(BackendUser.signIn("Wallet Leaver Two")), "3", R.id.rb_paytm);
        activity.getSupportFragmentManager().popBackStackImmediate();
        Screens.idle(400);
        // Before the pop, the stack holds the 3 entries up to the method screen (the over-balance
        // test has 4 with the cashout screen on top). The pop leaves 2, and a cashout screen added
        // afterward would make it 3.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void withdrawNeedsAmountMethodDetailAndOfferThenRequests() {
        BackendUser user = BackendUser.signIn("Wallet Withdraw");
        View wallet = wallet(user);
        // A fresh user here holds only the ₹5 signup bonus seen in the first test.
        Await.until(() -> balanceShown(wallet, "\u20B95"));

        wallet.findViewById(R.id.btn_cashout).performClick();
        View amount = top();
        assertTrue(Screens.texts(amount).contains("\u20B95"));
        amount.findViewById(R.id.rl_submit).performClick();
        // An empty amount keeps the user on the same screen, so amount is still the view used for
        // the next entry.
        assertTrue(snackbar("Please enter amount"));
        ((EditText) amount.findViewById(R.id.edt_amount)).setText("3");
        amount.findViewById(R.id.rl_submit).performClick();

        View method = top();
        assertTrue(Screens.texts(method).contains("Withdraw amount : \u20B93"));
        method.findViewById(R.id.rb_paytm).performClick();
        method.findViewById(R.id.rl_cashout).performClick();

        View cashout = top();
        // the offers of the install gate are in once their spinner goes
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.texts(cashout).contains("Enter paytm wallet number"));
        cashout.findViewById(R.id.rl_submit).performClick();
        assertTrue(snackbar("Please enter paytm wallet number"));

        ((EditText) cashout.findViewById(R.id.edt_wallet_detail)).setText("9800012345");
        cashout.findViewById(R.id.rl_submit).performClick();
        Screens.idle(100);
        // With neither offered app installed, the submit shows the first offer's dialog instead of
        // sending the request. Its OK opens the store page, and the server's withdraw stays 0.
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("Cash Rewards"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_action_ok).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.cashrewards", store.getDataString());
        assertEquals("0", balance(user).optString("withdraw"));

        // the other offered app is still missing: it is offered next
        installOffer("com.example.cashrewards");
        cashout.findViewById(R.id.rl_submit).performClick();
        Screens.idle(100);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("Coin Quest"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_action_ok).performClick();
        assertEquals("market://details?id=com.example.coinquest", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("0", balance(user).optString("withdraw"));

        installOffer("com.example.coinquest");
        cashout.findViewById(R.id.rl_submit).performClick();
        // With both offered apps installed, the gate passes and the request reaches the server.
        Await.until(() -> Screens.dialogTexts().contains("Your withdraw request has been submitted successfully"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        Screens.idle(100);
        // Closing the success dialog takes every wallet screen off the stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("3", balance(user).optString("withdraw"));
        // 5 - 3 = 2 remains after the 3 withdrawn.
        assertEquals("2", balance(user).optString("balance"));
    }

    @Test
    public void requestOverTheBalanceIsRefusedAndKeepsTheScreens() {
        BackendUser user = BackendUser.signIn("Wallet Over");
        View wallet = wallet(user);
        Await.until(() -> balanceShown(wallet, "\u20B95"));
        // 1000 is far above the balance of 5, so the server turns it down and puts the balance in
        // its message.
        chooseAmountAndMethod(wallet, "1000", R.id.rb_paypal);
        View cashout = top();
        // the offers of the install gate are in once their spinner goes
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.texts(cashout).contains("Enter paypal wallet address"));
        cashout.findViewById(R.id.rl_submit).performClick();
        assertTrue(snackbar("Please enter paypal wallet address"));

        // Both offers are installed in advance so the gate lets the over-balance request reach the
        // server.
        installOffer("com.example.cashrewards");
        installOffer("com.example.coinquest");
        ((EditText) cashout.findViewById(R.id.edt_wallet_detail)).setText("over@example.com");
        cashout.findViewById(R.id.rl_submit).performClick();
        Await.until(() -> Screens.dialogTexts().contains("Insufficient balance. Your balance is 5"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        Screens.idle(100);
        // All 4 screens up to the cashout screen stay, so the user can correct the amount; compare
        // the success case, which empties the stack.
        assertEquals(4, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("0", balance(user).optString("withdraw"));
    }
}
