/*
 * Drives the wallet screens end to end through MainActivity. Before each test the stub server is
 * reset, and openWallet signs in a host or an agent and opens the wallet. The test then taps and
 * types through the views and checks texts, visibility and toasts. The helpers run the main looper
 * after each action. StubServer.await polls wherever the view depends on a server answer, while a
 * check made right after a click expects a result that needs no waiting.
 */
package com.galnobex.live.ui.wallet

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The wallet and agency jobs, from the app's start with a signed-in user, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun resetServer() { StubServer.reset() }

    /** Signs in, starts the app and opens the wallet from the profile's settings sheet. */
    private fun openWallet(phone: String) {
        StubServer.signIn(phone)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId fires the navigation listener as a tap would and switches to the
        // profile tab; idle() then lets that tab build.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_profile
        idle()
        click(R.id.iv_profile_settings_menu)
        // The settings menu opens as a dialog, so its wallet item is looked up in the latest
        // dialog, not in the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.itemWallet).performClick()
        // The dashboard counts as open once its coin count view is in the activity's hierarchy.
        StubServer.await("wallet dashboard") { activity.findViewById<View>(R.id.tv_coin_count) != null }
    }

    private fun idle() = shadowOf(getMainLooper()).idle()
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * The idle after setText lets work posted by the field's listeners run, such as the gold
     * preview, before the test reads other views.
     */
    private fun type(id: Int, value: String) { activity.findViewById<EditText>(id).setText(value); idle() }
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }
    private fun awaitToast(expected: String) = StubServer.await("toast $expected") { ShadowToast.getTextOfLatestToast() == expected }
    private fun awaitText(id: Int, expected: String) = StubServer.await("$expected shown") { text(id) == expected }

    @Test
    fun dashboardShowsCoinsAndGemValueAndHidesAgentButtonsFromAUser() {
        openWallet(StubServer.HOST_PHONE)
        // The host starts with 5000 coins, shown grouped as 5,000, with 20.00 in the USD balance
        // field.
        awaitText(R.id.tv_coin_count, "5,000")
        assertEquals("20.00", text(R.id.tv_balance_usd))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_recharge_agency).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_hosts_agency).visibility)
    }

    @Test
    fun rechargeListsTheServersPackagesAndPricesTheSelectedOne_buyingChargesNothing() {
        openWallet(StubServer.HOST_PHONE)
        click(R.id.btn_recharge)
        val packages = activity.findViewById<RecyclerView>(R.id.rvRechargePackages)
        // The recharge screen shows the same 5000 coins without grouping, so that text is awaited
        // together with the four packages.
        StubServer.await("packages") { packages.adapter?.itemCount == 4 && text(R.id.tvCurrentCoinBalance) == "5000" }

        // Taps the second package; the button label then carries its price, 4.99 dollars.
        packages.getChildAt(1).performClick()
        idle()
        assertEquals("شراء بـ \$4.99", text(R.id.btnProcessRecharge))
        click(R.id.btnProcessRecharge)
        assertEquals("جاري معالجة الدفع عبر Google Play... 💳", ShadowToast.getTextOfLatestToast())
        // Reads the balance straight from the server: gold is still 5000.0 after the purchase
        // flow, so nothing was charged.
        assertEquals(5000.0, runBlocking { StubServer.api().getMyBalance() }.body()!!.data.gold, 0.0)
    }

    @Test
    fun gemsExchangeTurnsGemsIntoGold() {
        openWallet(StubServer.HOST_PHONE)
        click(R.id.btn_exchange)
        awaitText(R.id.tv_gems_balance_full, "2000.0")
        type(R.id.et_exchange_input, "150")
        // 150 gems give 1500 gold in the preview, which is ten gold per gem for this amount.
        assertEquals("1500", text(R.id.tv_gold_result_dynamic))
        click(R.id.btn_submit_exchange)
        // After the exchange the balance reads 2000 − 150 = 1850, now shown without a decimal
        // part.
        awaitText(R.id.tv_gems_balance_full, "1850")
    }

    @Test
    fun gemsExchangeRefusesLessThanTheMinimumAndMoreThanTheBalance() {
        openWallet(StubServer.HOST_PHONE)
        click(R.id.btn_exchange)
        awaitText(R.id.tv_gems_balance_full, "2000.0")
        type(R.id.et_exchange_input, "99")
        // 99 gems is below the minimum, so the submit button stays disabled.
        assertFalse(activity.findViewById<View>(R.id.btn_submit_exchange).isEnabled)

        type(R.id.et_exchange_input, "5000")
        click(R.id.btn_submit_exchange)
        // 5000 gems exceed the 2000 held, yet the button stays enabled, and the refusal is awaited
        // as a toast.
        awaitToast("Not enough gems")
        assertEquals("2000.0", text(R.id.tv_gems_balance_full))
        // A refused exchange leaves the balance as it was and the button usable again.
        assertTrue(activity.findViewById<View>(R.id.btn_submit_exchange).isEnabled)
    }

    @Test
    fun withdrawNeedsAnAddressAndAnAmount() {
        openWallet(StubServer.HOST_PHONE)
        click(R.id.btn_withdraw)
        click(R.id.btn_confirm_withdraw)
        // With both fields empty, the refusal toast is already there once the looper is idle, with
        // no wait.
        assertEquals("يرجى تعبئة جميع الحقول بشكل صحيح", ShadowToast.getTextOfLatestToast())

        type(R.id.et_wallet_address, "TXa1b2c3")
        type(R.id.et_withdraw_amount, "25")
        click(R.id.btn_confirm_withdraw)
        assertEquals("تم إرسال طلب السحب بنجاح ✅", ShadowToast.getTextOfLatestToast())
        // A sent request closes the withdraw screen, so its confirm button leaves the hierarchy.
        StubServer.await("back on the dashboard") { activity.findViewById<View>(R.id.btn_confirm_withdraw) == null }
    }

    @Test
    fun agentRechargesAUserFromTheAgencyStock() {
        openWallet(StubServer.AGENT_PHONE)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_recharge_agency).visibility)
        click(R.id.btn_recharge_agency)
        awaitText(R.id.tv_agency_stock, "100,000")
        type(R.id.et_target_user_id, "1001001")
        type(R.id.et_recharge_amount, "300")
        click(R.id.btn_confirm_recharge)
        awaitToast("تم شحن المستخدم بنجاح ✅")
        // Recharging user 1001001 with 300 takes the agency stock from 100,000 to 99,700.
        awaitText(R.id.tv_agency_stock, "99,700")
    }

    @Test
    fun agentRechargeRefusesAnEmptyIdAnAmountAboveTheStockAndAnUnknownUser() {
        openWallet(StubServer.AGENT_PHONE)
        click(R.id.btn_recharge_agency)
        awaitText(R.id.tv_agency_stock, "100,000")
        type(R.id.et_recharge_amount, "300")
        click(R.id.btn_confirm_recharge)
        assertEquals("يرجى إكمال البيانات ⚠️", ShadowToast.getTextOfLatestToast())

        type(R.id.et_target_user_id, "1001001")
        // 100001 is one more than the stock of 100,000, so it is refused at once, with no server
        // answer awaited.
        type(R.id.et_recharge_amount, "100001")
        click(R.id.btn_confirm_recharge)
        assertEquals("رصيد الوكالة لا يكفي 🔻", ShadowToast.getTextOfLatestToast())

        type(R.id.et_target_user_id, "9999999")
        type(R.id.et_recharge_amount, "300")
        click(R.id.btn_confirm_recharge)
        // An unknown id needs the server's answer, so this toast is awaited, and the stock stays
        // at 100,000.
        awaitToast("No user with this ID")
        assertEquals("100,000", text(R.id.tv_agency_stock))
    }

    @Test
    fun agentSeesTheAgencyHostsFromTheServer() {
        openWallet(StubServer.AGENT_PHONE)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_hosts_agency).visibility)
        click(R.id.btn_hosts_agency)
        StubServer.await("host list") { activity.findViewById<RecyclerView>(R.id.rv_hosts_list)?.childCount == 1 }
        assertEquals("Host Demo", text(R.id.tv_host_name))
        assertEquals("ID: 1001001", text(R.id.tv_host_id))
    }
}
