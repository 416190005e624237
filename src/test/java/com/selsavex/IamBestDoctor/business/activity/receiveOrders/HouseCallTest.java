/*
 * Covers the house-call flow: setting out and arriving for an order, writing the visit form,
 * adding and modifying diagnoses and prescriptions, the priced result screen, and list adapters
 * given a null list. Screens are built from intents that carry an order id extra. A screen that
 * another starts for a result is opened from the recorded intent and gets its result by hand
 * through handBack. row() reads rows from either a ListView adapter or a laid-out RecyclerView,
 * and catalogue choices are made in the latest popup window.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.adapter.CheckDiagnoseAdapter;
import com.selsavex.IamBestDoctor.business.adapter.CheckPrescriptionAdapter;
import com.selsavex.IamBestDoctor.business.adapter.HasDiagnoseAdapter;
import com.selsavex.IamBestDoctor.business.adapter.HasPrescriptionAdapter;
import com.selsavex.IamBestDoctor.module.bean.AddDiagnoseBean;
import com.selsavex.IamBestDoctor.module.bean.AddPrescriptionBean;
import com.selsavex.IamBestDoctor.module.bean.GetAfterReceiveInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseCallTest extends AppTestBase {

    /**
     * The extra key differs by screen: most use "orderId", OrdersHandingActivity uses "mOrderId".
     */
    private static Intent order(Class<? extends Activity> screen, String key, String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, orderId);
    }

    private static ActivityController<WriteHouseCallListActivity> form(String orderId) {
        // setup() takes the activity through create, start and resume; the controller is returned
        // so that a test can pause and resume the form later.
        ActivityController<WriteHouseCallListActivity> form = Robolectric.buildActivity(WriteHouseCallListActivity.class,
                order(WriteHouseCallListActivity.class, "orderId", orderId)).setup();
        final ListView diagnoses = form.get().findViewById(R.id.write_basicill_listView);
        // The form is ready once the order's existing diagnoses are listed.
        waitFor(() -> diagnoses.getCount() > 0);
        return form;
    }

    /** Row i of a ListView or a RecyclerView. */
    private static View row(View list, int i) {
        if (list instanceof ListView) {
            return ((ListView) list).getAdapter().getView(i, null, (ListView) list);
        }
        RecyclerView rows = (RecyclerView) list;
        // A RecyclerView has holders only for laid-out positions, so the position is polled until
        // its holder exists.
        waitFor(() -> rows.findViewHolderForAdapterPosition(i) != null);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String cell(View list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** The content of the drop-down that shows. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks entry i of the catalogue drop-down that shows. */
    private static void pickInPopup(int i) {
        ListView list = popup().findViewById(R.id.popup_symptom_recyclerView);
        // Clicks entry i with its row view, position i and id 0, as a user tap on that entry
        // would.
        list.performItemClick(row(list, i), i, 0);
    }

    private static CheckHouseCallListActivity result(String orderId) {
        final CheckHouseCallListActivity screen = open(CheckHouseCallListActivity.class,
                order(CheckHouseCallListActivity.class, "orderId", orderId));
        // The total fee is empty until the order's result has loaded.
        waitFor(() -> !text(screen, R.id.total_fee_textView).isEmpty());
        return screen;
    }

    /** Opens the add screen that a button of the visit form starts, once it lists the order's one row. */
    private static <T extends Activity> T add(Activity form, int button, Class<T> type, int listed) {
        click(form, button);
        T screen = open(type, waitForStarted());
        ListView had = screen.findViewById(listed);
        waitFor(() -> had.getCount() == 1);
        return screen;
    }

    private static void commit(Activity screen, int button) {
        click(screen, button);
        // Committing finishes the add screen; the test waits for that before going back to the
        // form.
        waitFor(screen::isFinishing);
    }

    /** Opens the screen that row 0's 修改 starts for a result. */
    private static <T extends Activity> T modify(Activity caller, View list, Class<T> type) {
        row(list, 0).findViewById(R.id.modify_textView).performClick();
        // The click is also recorded as a started activity on the application. That entry is taken
        // here so that a later waitForStarted does not receive it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(type, shadowOf(caller).getNextStartedActivityForResult().intent);
    }

    /** Presses 修改完毕 and hands the result back to the caller. */
    private static void handBack(Activity caller, Activity modify) {
        click(modify, R.id.modify_success_button);
        assertTrue(modify.isFinishing());
        ShadowActivity shadow = shadowOf(modify);
        // The modify screen's own intent is the one the caller started for its result, so passing
        // it matches the caller's request.
        shadowOf(caller).receiveResult(modify.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void setOutThenArriveOpensTheVisitForm() {
        signIn();
        final OrdersHandingActivity screen = open(OrdersHandingActivity.class,
                order(OrdersHandingActivity.class, "mOrderId", "9"));
        waitFor(() -> !text(screen, R.id.patient_name_textView).isEmpty());
        assertEquals("血压控制不佳，头晕乏力", text(screen, R.id.patient_description_textView));

        // The first click sets out and relabels the button 到达 without starting any screen; the
        // second click opens the visit form for order 9.
        click(screen, R.id.set_out_and_arrived_button);
        waitFor(() -> text(screen, R.id.set_out_and_arrived_button).equals("到达"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(screen, R.id.set_out_and_arrived_button);
        Intent form = waitForStarted();
        assertEquals(WriteHouseCallListActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("9", form.getStringExtra("orderId"));
    }

    @Test
    public void writingTheVisitStoresTheNotes() {
        signIn();
        WriteHouseCallListActivity screen = form("9").get();
        assertEquals("黄志强", text(screen, R.id.patient_name_textView));
        View diagnoses = screen.findViewById(R.id.write_basicill_listView);
        assertEquals("原发性高血压", cell(diagnoses, 0, R.id.write_diagnose_symptom_name_textView));
        assertEquals("硝苯地平控释片", cell(screen.findViewById(R.id.write_prescription_listView), 0,
                R.id.write_medicine_name_textView));

        type(screen, R.id.face_treat_editText, "血压150/95mmHg，继续服药");
        click(screen, R.id.commit_orders_button);
        Intent result = waitForStarted();
        assertEquals("提交填写出诊单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckHouseCallListActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("9", result.getStringExtra("orderId"));
        // A new result screen loads the order again and shows the stored face-treatment text.
        assertEquals("血压150/95mmHg，继续服药", text(result("9"), R.id.patient_faceTreat_textView));
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough that the added rows show
    public void addedDiagnosesAndPrescriptionsShowOnTheFormAndPriceTheVisit() {
        signIn();
        ActivityController<WriteHouseCallListActivity> form = form("9");
        WriteHouseCallListActivity screen = form.get();
        type(screen, R.id.face_treat_editText, "咽部充血");

        AddDiagnoseActivity diagnose = add(screen, R.id.diagnose_add_textView, AddDiagnoseActivity.class,
                R.id.has_diagnose_listView);
        // The face-treatment text typed on the form reaches the add screen as the "faceTreat"
        // extra.
        assertEquals("咽部充血", diagnose.getIntent().getStringExtra("faceTreat"));
        RecyclerView rows = diagnose.findViewById(R.id.add_diagnose_recyclerView);
        click(row(rows, 0), R.id.symptom_relativeLayout);
        // Catalogue entry 8 with the first level gives the row 发热 / 轻度, as the next assertions
        // check.
        pickInPopup(8);
        click(row(rows, 0), R.id.level_relativeLayout);
        click(popup(), R.id.first_level_relativeLayout);
        assertEquals("发热", cell(rows, 0, R.id.symptom_name_textView));
        assertEquals("轻度", cell(rows, 0, R.id.symptom_level_textView));
        click(diagnose, R.id.add_view_textView);
        click(row(rows, 1), R.id.symptom_relativeLayout);
        pickInPopup(0); // a row with no level is left out
        // A third, empty row is added as well; the form then lists the original diagnosis plus
        // only 发热, two in total.
        click(diagnose, R.id.add_view_textView);
        commit(diagnose, R.id.commit_diagnose_button);

        AddPrescriptionActivity prescribe = add(screen, R.id.priscription_add_textView, AddPrescriptionActivity.class,
                R.id.has_prescriptione_listView);
        RecyclerView medicines = prescribe.findViewById(R.id.add_prescription_recyclerView);
        click(row(medicines, 0), R.id.pre_medicine_name_layout);
        pickInPopup(4);
        assertEquals("蒙脱石散", cell(medicines, 0, R.id.medicine_name_textView));
        ((TextView) row(medicines, 0).findViewById(R.id.medicine_total_num_textView)).setText("3");
        commit(prescribe, R.id.commit_prescription_button);

        // Pausing and resuming the form makes it show the rows added on the other screens, which
        // the wait below checks.
        form.pause().resume();
        final ListView diagnoses = screen.findViewById(R.id.write_basicill_listView);
        final ListView prescriptions = screen.findViewById(R.id.write_prescription_listView);
        waitFor(() -> diagnoses.getCount() == 2 && prescriptions.getCount() == 2);
        assertEquals("发热", cell(diagnoses, 1, R.id.write_diagnose_symptom_name_textView));
        assertEquals("轻度", cell(diagnoses, 1, R.id.write_diagnose_level_name_textView));
        assertEquals("蒙脱石散", cell(prescriptions, 1, R.id.write_medicine_name_textView));
        // The typed face-treatment text survives the pause and resume.
        assertEquals("咽部充血", text(screen, R.id.face_treat_editText));

        // 2 × 硝苯地平控释片 (35) + 3 × 蒙脱石散 (20), plus the service fee of 50
        CheckHouseCallListActivity result = result("9");
        assertEquals("130", text(result, R.id.medicine_fee_textView));
        assertEquals("180", text(result, R.id.total_fee_textView));
    }

    @Test
    public void modifiedRowsAreSentWithTheCommit() {
        signIn();
        WriteHouseCallListActivity screen = form("9").get();

        AddDiagnoseActivity diagnose = add(screen, R.id.diagnose_add_textView, AddDiagnoseActivity.class,
                R.id.has_diagnose_listView);
        ListView had = diagnose.findViewById(R.id.has_diagnose_listView);
        // Opens the existing diagnosis, row 0, for modification.
        ModifyDiagnoseActivity diagnosis = modify(diagnose, had, ModifyDiagnoseActivity.class);
        assertEquals("原发性高血压", text(diagnosis, R.id.symptom_name_textView));
        click(diagnosis, R.id.symptom_relativeLayout);
        pickInPopup(0);
        click(diagnosis, R.id.level_relativeLayout);
        // The third level gives 重度, which the list row shows joined to the name with a slash.
        click(popup(), R.id.third_level_relativeLayout);
        handBack(diagnose, diagnosis);
        assertEquals("急性鼻咽炎（普通感冒）/重度", cell(had, 0, R.id.has_diagnose_item_textView));
        commit(diagnose, R.id.commit_diagnose_button);

        AddPrescriptionActivity prescribe = add(screen, R.id.priscription_add_textView, AddPrescriptionActivity.class,
                R.id.has_prescriptione_listView);
        ListView prescribed = prescribe.findViewById(R.id.has_prescriptione_listView);
        ModifyPrescriptionActivity medicine = modify(prescribe, prescribed, ModifyPrescriptionActivity.class);
        click(medicine, R.id.pre_medicine_name_layout);
        pickInPopup(0);
        // A quantity of 5 at 18 each gives the 90 checked on the result screen.
        type(medicine, R.id.medicine_total_num_textView, "5");
        handBack(prescribe, medicine);
        assertEquals("阿莫西林胶囊/口服/0.5g/次，3次/日", cell(prescribed, 0, R.id.has_prescription_item_textView));
        commit(prescribe, R.id.commit_prescription_button);

        CheckHouseCallListActivity result = result("9");
        ListView diagnoses = result.findViewById(R.id.diagnose_listView);
        assertEquals("急性鼻咽炎（普通感冒）", cell(diagnoses, 0, R.id.name_textView));
        assertEquals("重度", cell(diagnoses, 0, R.id.level_textView));
        assertEquals("90", text(result, R.id.medicine_fee_textView)); // 5 × 18
    }

    @Test
    public void resultShowsFeesAndItsBackArrowClosesTheChain() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // Opens the new-orders, order-handling and form screens for order 8 in that order above
        // the main screen. The result's back arrow must finish each of them but leave main open.
        Activity[] chain = {open(NewOrdersActivity.class, order(NewOrdersActivity.class, "lat", "39.9").putExtra("lon", "116.4")),
                open(OrdersHandingActivity.class, order(OrdersHandingActivity.class, "mOrderId", "8")),
                form("8").get()};
        CheckHouseCallListActivity result = result("8");
        assertEquals("马玉珍", text(result, R.id.patient_name_textView));
        assertEquals("50", text(result, R.id.service_fee_textView));
        assertEquals("60", text(result, R.id.medicine_fee_textView)); // 2 × 18 + 1 × 24
        // 60 for medicine plus the service fee of 50 gives 110.
        assertEquals("110", text(result, R.id.total_fee_textView));
        ListView diagnoses = result.findViewById(R.id.diagnose_listView);
        ListView prescriptions = result.findViewById(R.id.prescription_listView);
        assertEquals("发热", cell(diagnoses, 1, R.id.name_textView));
        assertEquals("轻度", cell(diagnoses, 1, R.id.level_textView));
        assertEquals("0.3g/次，2次/日", cell(prescriptions, 1, R.id.prescription_dose_textView));

        click(result, R.id.rl_back);
        assertTrue(result.isFinishing());
        for (Activity screen : chain) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        assertFalse(main.isFinishing());
    }

    /** A list that an answer leaves out shows no rows, and the next answer's list still shows. */
    @Test
    public void listsTakeAMissingListThenTheNextOne() {
        Context app = RuntimeEnvironment.getApplication();
        CheckDiagnoseAdapter checkDiagnoses = new CheckDiagnoseAdapter(app);
        // Each adapter first gets null, then a one-element list of a default-built bean, and must
        // count exactly one row.
        checkDiagnoses.addData(null);
        checkDiagnoses.addData(new ArrayList<>(Arrays.asList(new GetAfterReceiveInfoBean.ResultEntity.SyBasicillSetsBean())));
        assertEquals(1, checkDiagnoses.getCount());
        CheckPrescriptionAdapter checkPrescriptions = new CheckPrescriptionAdapter(app);
        checkPrescriptions.addData(null);
        checkPrescriptions.addData(new ArrayList<>(Arrays.asList(new GetAfterReceiveInfoBean.ResultEntity.SyMedicineSets())));
        assertEquals(1, checkPrescriptions.getCount());
        HasDiagnoseAdapter hasDiagnoses = new HasDiagnoseAdapter(app);
        // The has-adapters take a second argument, passed as null both times.
        hasDiagnoses.addData(null, null);
        hasDiagnoses.addData(new ArrayList<>(Arrays.asList(new AddDiagnoseBean.ResultEntity.HasBasicillEntity())), null);
        assertEquals(1, hasDiagnoses.getCount());
        HasPrescriptionAdapter hasPrescriptions = new HasPrescriptionAdapter(app);
        hasPrescriptions.addDataHasPre(null, null);
        hasPrescriptions.addDataHasPre(new ArrayList<>(Arrays.asList(new AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean())), null);
        assertEquals(1, hasPrescriptions.getCount());
    }
}
