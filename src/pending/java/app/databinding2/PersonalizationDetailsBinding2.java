package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with thirteen included sections. F, K, o and r each repeat one step across all thirteen
 * fields, so an added include must go into every one of them and into the constructor.
 */
public final class PersonalizationDetailsBinding2 extends ActionsBinding  {

    public static final M1.g_2.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // This 21 must match the count passed to I() in the public constructor. The highest slot
        // used, in sViewsWithIds, is 20.
        sIncludes =
                new M1.g_2.c_2(21);
        // The three arrays are parallel and all hold 13 entries: position n pairs a layout name,
        // its slot and its layout number. Repeated names, such as the five list sections, carry
        // repeated numbers.
        sIncludes.a(1
                , new String[]{
                        "personalization_details_section_location",
                        "personalization_details_section_match_details",
                        "personalization_details_section_timing",
                        "personalization_details_section_free_text",
                        "personalization_details_section_list",
                        "personalization_details_section_working_hours",
                        "personalization_details_section_list",
                        "personalization_details_section_list",
                        "personalization_details_section_list",
                        "personalization_details_section_list",
                        "personalization_details_section_stadium",
                        "personalization_details_section_tags",
                        "personalization_details_section_free_text"
                }
                , new int[]{
                        2,
                        3,
                        4,
                        5,
                        6,
                        7,
                        8,
                        9,
                        10,
                        11,
                        12,
                        13,
                        14}
                , new int[]{
                        2131558790,
                        2131558791,
                        2131558794,
                        2131558788,
                        2131558789,
                        2131558795,
                        2131558789,
                        2131558789,
                        2131558789,
                        2131558789,
                        2131558792,
                        2131558793,
                        2131558788});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362709, 15);
        sViewsWithIds.put(2131363491, 16);
        sViewsWithIds.put(2131362263, 17);
        sViewsWithIds.put(2131362701, 18);
        sViewsWithIds.put(2131363523, 19);
        sViewsWithIds.put(2131363367, 20);
    }

    /**
     * Holds -1, every bit set, only until F() at the end of the constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    public PersonalizationDetailsBinding2(M1.d_2 bindingComponent, View root) {
        this(bindingComponent, root, M1.g_2.I(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PersonalizationDetailsBinding2(M1.d_2 bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout name at that slot in sIncludes. Slots 5 and 14 are free
        // text, and 6 and 8 to 11 are lists. Slots 16 and 17 come from sViewsWithIds.
        super(bindingComponent, root,
                (PersonalizationDetailsSectionFreeTextBinding) bindings[5],
                (ConstraintLayout) bindings[17],
                (PersonalizationDetailsSectionListBinding) bindings[10],
                (PersonalizationDetailsSectionFreeTextBinding) bindings[14],
                (PersonalizationDetailsSectionLocationBinding) bindings[2],
                (PersonalizationDetailsSectionMatchDetailsBinding) bindings[3],
                (PersonalizationDetailsSectionListBinding) bindings[11],
                (PersonalizationDetailsSectionListBinding) bindings[6],
                (PersonalizationDetailsSectionListBinding) bindings[9],
                (PersonalizationDetailsSectionStadiumBinding) bindings[12],
                (PersonalizationDetailsSectionTagsBinding) bindings[13],
                (PersonalizationDetailsSectionTimingBinding) bindings[4],
                (View) bindings[16],
                (PersonalizationDetailsSectionListBinding) bindings[8],
                (PersonalizationDetailsSectionWorkingHoursBinding) bindings[7]);
        // mark the included bindings as contained in this one
        M1.g_2 topBar = this.topBar;
        // Each link is skipped when its field is null.
        if (topBar != null) {
            topBar.k = this;
        }
        M1.g_2 bottomPanel = this.bottomPanel;
        if (bottomPanel != null) {
            bottomPanel.k = this;
        }
        M1.g_2 actionsPanel = this.actionsPanel;
        if (actionsPanel != null) {
            actionsPanel.k = this;
        }
        M1.g_2 list = this.list;
        if (list != null) {
            list.k = this;
        }
        M1.g_2 label = this.label;
        if (label != null) {
            label.k = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        M1.g_2 iconA = this.iconA;
        if (iconA != null) {
            iconA.k = this;
        }
        M1.g_2 iconB = this.iconB;
        if (iconB != null) {
            iconB.k = this;
        }
        M1.g_2 iconC = this.iconC;
        if (iconC != null) {
            iconC.k = this;
        }
        M1.g_2 labelB = this.labelB;
        if (labelB != null) {
            labelB.k = this;
        }
        M1.g_2 labelC = this.labelC;
        if (labelC != null) {
            labelC.k = this;
        }
        M1.g_2 recycler = this.recycler;
        if (recycler != null) {
            recycler.k = this;
        }
        M1.g_2 iconD = this.iconD;
        if (iconD != null) {
            iconD.k = this;
        }
        M1.g_2 info = this.info;
        if (info != null) {
            info.k = this;
        }
        // F() runs last because it calls F() on every include field without a null check, so super
        // must already have set them all.
        L(root);
        F();
    }
    @Override
    public final void F() {
        synchronized(this) {
                // 8192 is 1L << 13, a single bit. r() tests only for a nonzero value.
                mDirtyFlags = 8192L;
        }
        // Every include is invalidated before J() runs on this binding.
        list.F();
        label.F();
        recycler.F();
        topBar.F();
        iconB.F();
        info.F();
        iconD.F();
        iconC.F();
        bottomPanel.F();
        iconA.F();
        labelB.F();
        labelC.F();
        actionsPanel.F();
        J();
    }
    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        // The owner goes to this binding first, then to each include in the same order F() uses.
        super.K(lifecycleOwner);
        list.K(lifecycleOwner);
        label.K(lifecycleOwner);
        recycler.K(lifecycleOwner);
        topBar.K(lifecycleOwner);
        iconB.K(lifecycleOwner);
        info.K(lifecycleOwner);
        iconD.K(lifecycleOwner);
        iconC.K(lifecycleOwner);
        bottomPanel.K(lifecycleOwner);
        iconA.K(lifecycleOwner);
        labelB.K(lifecycleOwner);
        labelC.K(lifecycleOwner);
        actionsPanel.K(lifecycleOwner);
    }

    @Override
    public final boolean M(Object variable) {
        return true;
    }

    @Override
    public final void o() {
        // Only the own flags are cleared under the lock; the includes' p() calls run outside it.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        list.p();
        label.p();
        recycler.p();
        topBar.p();
        iconB.p();
        info.p();
        iconD.p();
        iconC.p();
        bottomPanel.p();
        iconA.p();
        labelB.p();
        labelC.p();
        actionsPanel.p();
    }

    @Override
    public final boolean r() {
        // Own flags are read under the lock. Includes are polled outside it, and polling stops at
        // the first one that reports true.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (list.r()) {
            return true;
        }
        if (label.r()) {
            return true;
        }
        if (recycler.r()) {
            return true;
        }
        if (topBar.r()) {
            return true;
        }
        if (iconB.r()) {
            return true;
        }
        if (info.r()) {
            return true;
        }
        if (iconD.r()) {
            return true;
        }
        if (iconC.r()) {
            return true;
        }
        if (bottomPanel.r()) {
            return true;
        }
        if (iconA.r()) {
            return true;
        }
        if (labelB.r()) {
            return true;
        }
        if (labelC.r()) {
            return true;
        }
        if (actionsPanel.r()) {
            return true;
        }

        return false;
    }
}
