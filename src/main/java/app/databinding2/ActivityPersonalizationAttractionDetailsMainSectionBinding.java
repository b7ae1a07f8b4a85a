/*
 * Binds a details screen built from thirteen included sections and a few plain views. mapBindings
 * fills 21 slots. The private constructor passes fifteen of them to the superclass, registers each
 * non-null include as contained, clears the tags of the two container views and finally
 * invalidates. invalidateAll(), setLifecycleOwner(), executeBindings() and hasPendingBindings()
 * each walk the same thirteen include fields in one fixed order, so adding or removing a section
 * means editing all four lists plus the constructor.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityPersonalizationAttractionDetailsMainSectionBinding extends ActionsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for slots 0 to 20: the root at 0, the include container at 1, includes at 2 to 14
        // and id-mapped views at 15 to 20.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(21);
        // Each position pairs one include name with one slot and one layout id. The list layout
        // appears five times and the free text layout twice, and each occurrence gets its own slot
        // and so its own binding.
        sIncludes.setIncludes(1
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
        // Plain views found by id take slots 15 to 20, after the include slots.
        sViewsWithIds.put(2131362709, 15);
        sViewsWithIds.put(2131363491, 16);
        sViewsWithIds.put(2131362263, 17);
        sViewsWithIds.put(2131362701, 18);
        sViewsWithIds.put(2131363523, 19);
        sViewsWithIds.put(2131363367, 20);
    }

    /**
     * Holds -1, every bit set, only until invalidateAll() at the end of the constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    public ActivityPersonalizationAttractionDetailsMainSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 equals the IncludedLayouts size above and covers slots 0 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalizationAttractionDetailsMainSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter positions, not slot order: slot 5 first,
        // then 17, 10, 14, 2, 3, 11, 6, 9, 12, 13, 4, 16, 8, 7. Every include slot from 2 to 14 is
        // passed, along with the ConstraintLayout at 17 and the view at 16. A slot holding a
        // different type throws ClassCastException here.
        super(bindingComponent, root,
                (NestedHeaderBinding) bindings[5],
                (ConstraintLayout) bindings[17],
                (NestedRecyclerBinding) bindings[10],
                (NestedHeaderBinding) bindings[14],
                (PersonalizationDetailsSectionLocationBinding) bindings[2],
                (ProfileDetailsBinding) bindings[3],
                (NestedRecyclerBinding) bindings[11],
                (NestedRecyclerBinding) bindings[6],
                (NestedRecyclerBinding) bindings[9],
                (ComposeHostBinding) bindings[12],
                (ChipGroupLayoutBinding) bindings[13],
                (PersonalizationDetailsSectionTimingBinding) bindings[4],
                (View) bindings[16],
                (NestedRecyclerBinding) bindings[8],
                (ChipTextBinding) bindings[7]);
        // mark the included bindings as contained in this one
        androidx.databinding.ViewDataBinding topBar = this.topBar;
        // Each include is registered as contained only when its slot was filled.
        if (topBar != null) {
            setContainedBinding(topBar);
        }
        androidx.databinding.ViewDataBinding bottomPanel = this.bottomPanel;
        if (bottomPanel != null) {
            setContainedBinding(bottomPanel);
        }
        androidx.databinding.ViewDataBinding actionsPanel = this.actionsPanel;
        if (actionsPanel != null) {
            setContainedBinding(actionsPanel);
        }
        androidx.databinding.ViewDataBinding list = this.list;
        if (list != null) {
            setContainedBinding(list);
        }
        androidx.databinding.ViewDataBinding label = this.label;
        if (label != null) {
            setContainedBinding(label);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        androidx.databinding.ViewDataBinding iconA = this.iconA;
        if (iconA != null) {
            setContainedBinding(iconA);
        }
        androidx.databinding.ViewDataBinding iconB = this.iconB;
        if (iconB != null) {
            setContainedBinding(iconB);
        }
        androidx.databinding.ViewDataBinding iconC = this.iconC;
        if (iconC != null) {
            setContainedBinding(iconC);
        }
        androidx.databinding.ViewDataBinding labelB = this.labelB;
        if (labelB != null) {
            setContainedBinding(labelB);
        }
        androidx.databinding.ViewDataBinding labelC = this.labelC;
        if (labelC != null) {
            setContainedBinding(labelC);
        }
        androidx.databinding.ViewDataBinding recycler = this.recycler;
        if (recycler != null) {
            setContainedBinding(recycler);
        }
        androidx.databinding.ViewDataBinding iconD = this.iconD;
        if (iconD != null) {
            setContainedBinding(iconD);
        }
        androidx.databinding.ViewDataBinding info = this.info;
        if (info != null) {
            setContainedBinding(info);
        }
        // invalidateAll() runs last because it calls invalidateAll() on every include field without a null check, so super
        // must already have set them all.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 8192 is the single bit 1L << 13. Any non-zero word keeps hasPendingBindings()
                // true until executeBindings() clears it.
                mDirtyFlags = 8192L;
        }
        // Every include is invalidated before requestRebind() runs on this binding.
        list.invalidateAll();
        label.invalidateAll();
        recycler.invalidateAll();
        topBar.invalidateAll();
        iconB.invalidateAll();
        info.invalidateAll();
        iconD.invalidateAll();
        iconC.invalidateAll();
        bottomPanel.invalidateAll();
        iconA.invalidateAll();
        labelB.invalidateAll();
        labelC.invalidateAll();
        actionsPanel.invalidateAll();
        // Asks the framework to schedule executeBindings() rather than running it now; the
        // includes marked above are then run from there.
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding first, then to each include in the same order invalidateAll() uses.
        super.setLifecycleOwner(lifecycleOwner);
        // Handing the owner to each include lets their own observers follow it. A null include
        // field throws here.
        list.setLifecycleOwner(lifecycleOwner);
        label.setLifecycleOwner(lifecycleOwner);
        recycler.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        iconB.setLifecycleOwner(lifecycleOwner);
        info.setLifecycleOwner(lifecycleOwner);
        iconD.setLifecycleOwner(lifecycleOwner);
        iconC.setLifecycleOwner(lifecycleOwner);
        bottomPanel.setLifecycleOwner(lifecycleOwner);
        iconA.setLifecycleOwner(lifecycleOwner);
        labelB.setLifecycleOwner(lifecycleOwner);
        labelC.setLifecycleOwner(lifecycleOwner);
        actionsPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing, so setting a variable
        // changes no view.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The word is cleared under the lock before the includes run, so an invalidateAll()
            // that lands during the loop leaves a fresh non-zero word instead of being wiped.
            mDirtyFlags = 0L;
        }
        // Each include's pending bindings run immediately, in the same order invalidateAll() marks
        // them.
        executeBindingsOn(list);
        executeBindingsOn(label);
        executeBindingsOn(recycler);
        executeBindingsOn(topBar);
        executeBindingsOn(iconB);
        executeBindingsOn(info);
        executeBindingsOn(iconD);
        executeBindingsOn(iconC);
        executeBindingsOn(bottomPanel);
        executeBindingsOn(iconA);
        executeBindingsOn(labelB);
        executeBindingsOn(labelC);
        executeBindingsOn(actionsPanel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding first, then asks the includes one at a time and stops at the
            // first that has work, so later includes are not queried once one reports true.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (list.hasPendingBindings()) {
            return true;
        }
        if (label.hasPendingBindings()) {
            return true;
        }
        if (recycler.hasPendingBindings()) {
            return true;
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (iconB.hasPendingBindings()) {
            return true;
        }
        if (info.hasPendingBindings()) {
            return true;
        }
        if (iconD.hasPendingBindings()) {
            return true;
        }
        if (iconC.hasPendingBindings()) {
            return true;
        }
        if (bottomPanel.hasPendingBindings()) {
            return true;
        }
        if (iconA.hasPendingBindings()) {
            return true;
        }
        if (labelB.hasPendingBindings()) {
            return true;
        }
        if (labelC.hasPendingBindings()) {
            return true;
        }
        if (actionsPanel.hasPendingBindings()) {
            return true;
        }

        // Reached only when this word is 0 and all thirteen includes report nothing pending.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change ever asks for a rebind.
        return false;
    }
}
