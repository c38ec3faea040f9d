/*
 * Lists the signed-in account's weight records so the user can select some and assign them to a
 * chosen member, or dismiss them through a confirmation. createContentView builds the binding.
 * onCreate wires the list, select-all, confirm and ignore controls. onResume reloads records
 * through refreshRecords and reopens the member picker after the add-member screen returns. The
 * picker leads to a confirmation dialog, then to claimRecords, which claims each record through
 * recordStore. selectedKeys, recordKeys and records are shared by every step. Each entry point
 * first calls checkLoggedIn, and the outcome goes back to the caller as a "claim_members_changed"
 * result extra.
 */
package com.raltazo.iweight.ui

import android.content.Intent
import android.database.SQLException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.N_2
import base.BaseActivity
import claim.MemberListAdapter
import claim.RecordKeyComparator
import com.raltazo.iweight.R
import common.AppLog
import common.WeightFormatter
import common.WeightRecord
import databinding.AiLinkClaimRecordsBinding
import model.UserInfo
import r.B
import storage.ClaimStore
import util.Prefs
import util.WeightUnits
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AiLinkClaimRecordsActivity : BaseActivity() {
    private var binding: AiLinkClaimRecordsBinding? = null
    /**
     * Read from the CURRENT_EMAIL extra; it must equal the stored login address, or checkLoggedIn
     * finishes the activity.
     */
    private var currentEmail = ""
    /**
     * The int extra narrowed to a byte; it is passed to WeightFormatter and WeightUnits.label.
     */
    private var weightUnit = 0.toByte()
    /**
     * This store is only used for members(currentEmail); records and claims go through
     * recordStore.
     */
    private val memberStore: ClaimStore = ClaimStore(3, false)
    /**
     * A linked set keeps the order of selection. It is saved across recreation and pruned in
     * refreshRecords to keys that still exist.
     */
    private val selectedKeys: MutableSet<String> = linkedSetOf()
    /**
     * The sorted row order of the list: ListView position i shows recordKeys[i].
     */
    private val recordKeys: MutableList<String> = arrayListOf()
    private var records: LinkedHashMap<String, WeightRecord> = linkedMapOf()
    /**
     * Set when the add-member screen is launched, so onResume reopens the picker once; it is saved
     * in the instance state so it survives recreation.
     */
    private var resumeClaimMembers = false
    /**
     * Becomes true once the add-member screen returns and is reported through returnResult.
     */
    private var membersChanged = false
    /**
     * Kept so onDestroy can dismiss it and showMemberPicker can refuse to open a second copy.
     */
    private var memberDialog: B? = null
    private var confirmDialog: B? = null
    /**
     * Registered in a property initializer, which runs before the activity starts. The callback
     * ignores the returned value and only marks members as changed.
     */
    private val addMemberLauncher = activityResultRegistry.register("ailink_add_member", this, N_2(4)) { _ ->
        membersChanged = true
        returnResult()
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val root = inflater.inflate(R.layout.activity_ailink_claim_records, parent, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var id = R.id.claim_confirm
        val confirm = v2.f_2.D<Button>(root, id)
        if (confirm != null) {
            id = R.id.claim_count
            val count = v2.f_2.D<TextView>(root, id)
            if (count != null) {
                id = R.id.claim_empty
                val empty = v2.f_2.D<TextView>(root, id)
                if (empty != null) {
                    id = R.id.claim_ignore
                    val ignore = v2.f_2.D<Button>(root, id)
                    if (ignore != null) {
                        id = R.id.claim_list
                        val list = v2.f_2.D<ListView>(root, id)
                        if (list != null) {
                            id = R.id.claim_select_all
                            val selectAll = v2.f_2.D<CheckBox>(root, id)
                            if (selectAll != null) {
                                // The layout root must be a LinearLayout; any other root throws
                                // ClassCastException here.
                                val layout = root as LinearLayout
                                binding = AiLinkClaimRecordsBinding(layout, confirm, count, empty, ignore, list, selectAll)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun createPlaceholderView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.ailink_claim_title)
        findViewById<TextView>(R.id.act_base_tv_title).apply {
            // The title is limited to the screen width minus 112dp and ellipsized. For example,
            // 1080px at density 3 gives 1080 - 336 = 744px.
            maxWidth = resources.displayMetrics.widthPixels - Math.round(resources.displayMetrics.density * 112f)
            ellipsize = TextUtils.TruncateAt.END
        }
        // A missing extra becomes empty, which fails the isNotEmpty check in checkLoggedIn.
        currentEmail = intent.getStringExtra("CURRENT_EMAIL").orEmpty()
        weightUnit = intent.getIntExtra("WEIGHT_UNIT", 0).toByte()

        // When this fails the activity is finishing, so the binding is never wired.
        if (!checkLoggedIn()) return

        if (savedInstanceState != null) {
            savedInstanceState.getStringArrayList("selected_records")?.let(selectedKeys::addAll)
            resumeClaimMembers = savedInstanceState.getBoolean("resume_claim_members")
            membersChanged = savedInstanceState.getBoolean("claim_members_changed")
            // A result set by the previous instance is not carried over by recreation, so it is
            // applied again here.
            if (membersChanged) setResult(RESULT_OK, Intent().putExtra("claim_members_changed", true))
        }

        val ui = binding!!
        ui.list.emptyView = ui.empty
        // Rows outside recordKeys are ignored. A false return from remove means the key was
        // absent, so it is added, which toggles the selection.
        ui.list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val key = recordKeys.getOrNull(position) ?: return@OnItemClickListener
            if (!selectedKeys.remove(key)) selectedKeys += key
            ui.list.setItemChecked(position, key in selectedKeys)
            updateButtons()
        }
        ui.selectAll.setOnClickListener {
            // Acts as a toggle: when every key is selected the selection is cleared, otherwise all
            // keys are added. refreshRecords then rebuilds the checked states.
            if (selectedKeys.size == recordKeys.size) selectedKeys.clear() else selectedKeys.addAll(recordKeys)
            refreshRecords()
        }
        ui.confirm.setOnClickListener { showMemberPicker() }
        ui.ignore.setOnClickListener {
            // The confirmation action only runs returnResult, and only if the activity still
            // exists.
            if (selectedKeys.isEmpty()) return@setOnClickListener
            confirmDialog = createConfirmDialog(
                R.string.ailink_claim_ignore_title,
                getString(R.string.ailink_claim_ignore_message, selectedKeys.size),
                R.string.ailink_claim_ignore_confirm
            ) { if (!isDestroyed) returnResult() }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps open dialogs from outliving the activity's window.
        memberDialog?.dismiss()
        confirmDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!checkLoggedIn()) return
        // Records are reloaded on every resume, so changes made while away appear in the list.
        refreshRecords()
        if (resumeClaimMembers) {
            // The flag is cleared before the picker opens, so it reopens only once per return.
            resumeClaimMembers = false
            showMemberPicker()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Bundle stores string lists as ArrayList, so the set is copied.
        outState.putStringArrayList("selected_records", ArrayList(selectedKeys))
        outState.putBoolean("claim_members_changed", membersChanged)
        outState.putBoolean("resume_claim_members", resumeClaimMembers)
        super.onSaveInstanceState(outState)
    }

    /**
     * Only sets the result; the activity stays open.
     */
    private fun returnResult() {
        setResult(RESULT_OK, Intent().putExtra("claim_members_changed", membersChanged))
    }

    override fun onStatusChange(status: Int) = Unit
    private val recordStore: ClaimStore = ClaimStore(2)

    private fun showMemberPicker() {
        // Refuses to open without a valid login, with an empty selection, or while a picker is
        // already showing.
        if (!checkLoggedIn() || selectedKeys.isEmpty() || memberDialog?.isShowing == true) return
        val members = memberStore.members(currentEmail)
        // A snapshot of the selection at open time; later toggles do not change what gets claimed.
        val memberIds = ArrayList(selectedKeys)
        // A one-element array lets the click listeners change the chosen index; -1 means no member
        // is chosen.
        val current = IntArray(1) { -1 }
        val members2 = Array(members.size) { i ->
            val member = members[i]
            // The current member must match both the id and the table extras; if several members
            // match, the last one is preselected.
            val isCurrent = member.id == intent.getIntExtra("claim_current_member_id", -1) &&
                    member.table == intent.getStringExtra("claim_current_member_table")
            if (isCurrent) {
                current[0] = i
                getString(R.string.ailink_claim_current_member, member.name)
            } else member.name
        }
        val dialog = B(this, 0).apply {
            b().j(1)
            setContentView(R.layout.dialog_ailink_claim_member)
        }
        val view = requireNotNull(dialog.findViewById<View>(android.R.id.content))
        val list = view.findViewById<ListView>(R.id.claim_member_list)
        val adapter = MemberListAdapter(this, members2, members, R.layout.item_ailink_claim_member)
        list.adapter = adapter
        list.emptyView = view.findViewById(R.id.claim_member_empty)
        // Each row is measured at the dialog width minus 20dp. The summed height is capped at
        // 150dp: at density 2, three 96px rows give 288 (under the 300 cap), and five rows give
        // 300.
        val dialogWidth = getDialogWidth() - Math.round(20f * resources.displayMetrics.density)
        val listHeight = (0 until adapter.count).sumOf { position ->
            adapter.getView(position, null, list).apply { measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)) }.measuredHeight
        }
        list.layoutParams.height = minOf(listHeight, Math.round(resources.displayMetrics.density * 150f))
        val confirm = view.findViewById<Button>(R.id.claim_dialog_confirm)
        // Confirm stays disabled until a member is preselected or clicked.
        confirm.isEnabled = current[0] >= 0
        if (current[0] >= 0) list.setItemChecked(current[0], true)
        list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            current[0] = position
            confirm.isEnabled = true
        }
        showDialog(dialog)
        memberDialog = dialog
        confirm.setOnClickListener {
            // getOrNull turns the -1 "none chosen" index into null, which shows the missing-user
            // toast.
            val info = members.getOrNull(current[0])
            if (info == null) {
                Toast.makeText(this, R.string.ailink_claim_user_missing, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            memberDialog?.dismiss()
            memberDialog = null
            // The claim runs only after this second confirmation, and only if the activity still
            // exists.
            confirmDialog = createConfirmDialog(
                R.string.ailink_claim_confirm_title,
                getString(R.string.ailink_claim_confirm_message, memberIds.size, info.name),
                R.string.button_ok
            ) { if (!isDestroyed) claimRecords(info, memberIds) }
        }
        view.findViewById<View>(R.id.claim_add_member).setOnClickListener {
            memberDialog?.dismiss()
            memberDialog = null
            // Set before launching so onResume reopens the picker on return; the picker is
            // dismissed first.
            resumeClaimMembers = true
            addMemberLauncher.launch(Intent(this, com.raltazo.iweight.ui.UserInfoActivity::class.java).putExtra("CURRENT_EMAIL", currentEmail))
        }
        view.findViewById<View>(R.id.claim_dialog_cancel).setOnClickListener { dialog.dismiss() }
    }

    /**
     * findMember checks the chosen member against the store again. If it fails, or loading the
     * records fails, a generic error is shown and nothing is counted. Each id missing from the
     * fresh record map, or whose claim returns false, counts as skipped; an exception counts as
     * failed. For example, with ids where one is gone, one is claimed and one throws, saved=1,
     * skipped=1, failed=1.
     */
    private fun claimRecords(info: UserInfo, ids: ArrayList<String>) {
        if (!checkLoggedIn()) return
        var saved = 0
        var skipped = 0
        var failed = 0
        // Holds the message of the last failure; it is null if that exception had no message.
        var failureReason: String? = ""
        try {
            val owner = findMember(info)
            val allRecords = recordStore.recordsByKey(currentEmail)
            ids.forEach { id ->
                val record = allRecords[id]
                if (record == null) {
                    skipped++
                    return@forEach
                }
                try {
                    if (recordStore.claim(id, owner, a_2.P(record, owner, false, false))) saved++ else skipped++
                } catch (e: IllegalArgumentException) {
                    failed++
                    failureReason = e.message
                    AppLog.warn(e, "[RECORD_SYNC] " + "claimFailed")
                } catch (e: SQLException) {
                    AppLog.warn(e, "[RECORD_SYNC] " + "claimFailed")
                    failed++
                    failureReason = e.message
                }
            }
        } catch (e: IllegalArgumentException) {
            showError(e); return
        } catch (e: SQLException) {
            showError(e); return
        }
        AppLog.info(null, "RECORD_SYNC", "claimCompleted saved=$saved skipped=$skipped failed=$failed")
        // The result is only updated when at least one record was saved.
        if (saved > 0) returnResult()
        // Claimed records drop out of the reloaded map, and retainAll removes them from the
        // selection.
        refreshRecords()
        val result = getString(R.string.ailink_claim_result, saved, skipped, failed)
        // The failure reason is appended on a second line only when something failed.
        Toast.makeText(this, if (failed == 0) result else "$result\n$failureReason", Toast.LENGTH_LONG).show()
    }

    private fun findMember(info: UserInfo): UserInfo {
        // Matches by both id and table, so a member removed since the picker opened is rejected.
        return memberStore.members(currentEmail).firstOrNull {
            it.id == info.id && it.table == info.table
        } ?: throw IllegalArgumentException(getString(R.string.ailink_claim_user_invalid))
    }

    private fun refreshRecords() {
        records = recordStore.recordsByKey(currentEmail)
        recordKeys.apply {
            clear()
            addAll(records.keys)
            // Rows follow RecordKeyComparator order, not the map's insertion order.
            sortWith(RecordKeyComparator(this@AiLinkClaimRecordsActivity))
        }
        // Prunes keys whose records are gone, so the count and later claims only cover shown rows.
        selectedKeys.retainAll(recordKeys.toSet())
        val labels = ArrayList<SpannableString>()
        // A fixed 24-hour pattern, built once per refresh.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val bidi = V.b_2.c()
        for (id in recordKeys) {
            val record = records[id]!!
            // weight() is scaled by 1000 before formatting in the current unit, and the unit label
            // is appended.
            val weight = "${WeightFormatter(record.decimals).format(record.weight() * 1000, weightUnit)} ${WeightUnits.label(this, weightUnit)}"
            val direction = V.j_2.a
            val prefix = "${getString(R.string.weight)}: ${bidi.d(weight, direction)}"
            val label = SpannableString("$prefix\n${bidi.d(format.format(Date(record.time)), direction)}")
            // Both spans cover only the date line, starting just past the newline: with a prefix
            // of 12 characters, they run from index 13 to the end.
            label.setSpan(
                RelativeSizeSpan(0.75f),
                prefix.length + 1,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            label.setSpan(
                ForegroundColorSpan(M.b_2.a(this, R.color.gray)),
                prefix.length + 1,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            labels.add(label)
        }
        // A new adapter replaces the old one, so the checked states are reapplied from
        // selectedKeys below.
        binding!!.list.adapter = ArrayAdapter(
            this@AiLinkClaimRecordsActivity,
            R.layout.item_ailink_claim_record,
            labels
        )
        recordKeys.indices.forEach { index ->
            binding!!.list.setItemChecked(index, recordKeys[index] in selectedKeys)
        }
        updateButtons()
    }

    private fun showError(e: RuntimeException) {
        AppLog.warn(e, "[RECORD_SYNC] " + "claimFailed")
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    private fun showDialog(dialog: B) {
        // Tapping outside cancels the dialog. After show, the window gets a transparent
        // background, 50% dim and the dialog width.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.5f)
            setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun getDialogWidth(): Int {
        // The decor width is 0 before layout, so the screen width is used instead: 1080px gives
        // round(864.0) = 864.
        val width = window.decorView.width
        return Math.round((if (width > 0) width else resources.displayMetrics.widthPixels) * 0.8f)
    }

    private fun createConfirmDialog(
        title: Int,
        message: String,
        confirm: Int,
        action: Runnable
    ): B {
        val dialog = B(this, 0).apply {
            b().j(1)
            setContentView(R.layout.dialog_ailink_claim_confirm)
        }
        val view = requireNotNull(dialog.findViewById<View>(android.R.id.content))
        view.findViewById<TextView>(R.id.claim_dialog_title).setText(title)
        view.findViewById<TextView>(R.id.claim_dialog_message).text = message
        showDialog(dialog)
        view.findViewById<Button>(R.id.claim_dialog_confirm).apply {
            // The dialog is dismissed before the action runs, so the action may open another
            // dialog.
            setText(confirm); setOnClickListener { dialog.dismiss(); action.run() }
        }
        view.findViewById<View>(R.id.claim_dialog_cancel).setOnClickListener { dialog.dismiss() }
        return dialog
    }

    private fun updateButtons() {
        val ui = binding!!
        // Shows the selected and total counts.
        ui.count.text = getString(R.string.ailink_claim_count, selectedKeys.size, recordKeys.size)
        ui.selectAll.isEnabled = recordKeys.isNotEmpty()
        // With no records, select-all is disabled and unchecked; otherwise it is checked only when
        // every key is selected.
        ui.selectAll.isChecked = recordKeys.isNotEmpty() && selectedKeys.size == recordKeys.size
        ui.confirm.isEnabled = selectedKeys.isNotEmpty()
        ui.ignore.isEnabled = selectedKeys.isNotEmpty()
        // Ignore is dimmed to 0.4 alpha while nothing is selected.
        ui.ignore.alpha = if (selectedKeys.isEmpty()) 0.4f else 1f
    }

    private fun checkLoggedIn(): Boolean {
        // Compares against the stored "Login_ADDRESS" preference and finishes on a mismatch. It
        // also returns false while the activity is already finishing or destroyed, so callers
        // stop.
        val valid = currentEmail.isNotEmpty() && currentEmail == Prefs.getString(
            this,
            "Login_ADDRESS",
            ""
        )
        if (!valid) finish()
        return valid && !isFinishing && !isDestroyed
    }

}
