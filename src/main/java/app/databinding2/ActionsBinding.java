/*
 * Holds the views and nested bindings of the actions layout in fifteen final fields, filled once
 * by the constructor. The static inflate methods inflate the layout and hand its root to bind.
 * bind looks up each view by id and wraps each included layout by passing the found view to that
 * type's own bind. It returns an anonymous subclass whose binding methods are empty, so the view
 * fields are its whole state.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActionsBinding extends ViewDataBinding {
    public final ChipGroupLayoutBinding labelC;
    public final ProfileDetailsBinding label;
    public final ChipTextBinding info;
    public final NestedRecyclerBinding bottomPanel;
    public final NestedHeaderBinding actionsPanel;
    public final PersonalizationDetailsSectionLocationBinding list;
    public final PersonalizationDetailsSectionTimingBinding recycler;
    public final NestedRecyclerBinding iconA;
    public final NestedRecyclerBinding iconB;
    public final NestedRecyclerBinding iconC;
    public final NestedRecyclerBinding iconD;
    public final View divider;
    public final ConstraintLayout container;
    public final NestedHeaderBinding topBar;
    public final ComposeHostBinding labelB;

    /**
     * Parameters are assigned by position, and several share a type. bottomPanel, iconA, iconB,
     * iconC and iconD are all NestedRecyclerBinding, and topBar and actionsPanel are both
     * NestedHeaderBinding, so swapping two of them compiles but binds the wrong view. The order
     * also differs from the field order: the first argument becomes topBar, the sixth label, the
     * tenth labelB, the eleventh labelC and the last info.
     */
    public ActionsBinding(Object obj, View view, NestedHeaderBinding nestedHeaderBinding, ConstraintLayout constraintLayout, NestedRecyclerBinding nestedRecyclerBinding, NestedHeaderBinding actionsPanel, PersonalizationDetailsSectionLocationBinding list, ProfileDetailsBinding profileDetailsBinding, NestedRecyclerBinding iconA, NestedRecyclerBinding iconB, NestedRecyclerBinding iconC, ComposeHostBinding composeHostBinding, ChipGroupLayoutBinding chipGroupLayoutBinding, PersonalizationDetailsSectionTimingBinding recycler, View divider, NestedRecyclerBinding iconD, ChipTextBinding chipTextBinding) {
        // 13 is passed to ViewDataBinding as the local field count.
        super(obj, view, 13);
        this.topBar = nestedHeaderBinding;
        this.container = constraintLayout;
        this.bottomPanel = nestedRecyclerBinding;
        this.actionsPanel = actionsPanel;
        this.list = list;
        this.label = profileDetailsBinding;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.labelB = composeHostBinding;
        this.labelC = chipGroupLayoutBinding;
        this.recycler = recycler;
        this.divider = divider;
        this.iconD = iconD;
        this.info = chipTextBinding;
    }

    /** Inflates actions and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ActionsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is returned unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActionsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the new root rather than
        // the parent. A given parent still supplies layout params, and the next line adds the root
        // only when attachToParent is true and a parent exists.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.actions, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated actions; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ActionsBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // null is passed as the binding component, and the arguments follow the constructor's
        // parameter order, id by id.
        return new ActionsBinding(
                null,
                root,
                app.databinding2.NestedHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.topBar)),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.container),
                app.databinding2.NestedRecyclerBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.bottomPanel)),
                app.databinding2.NestedHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.actionsPanel)),
                app.databinding2.PersonalizationDetailsSectionLocationBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.list)),
                app.databinding2.ProfileDetailsBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.label)),
                app.databinding2.NestedRecyclerBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconA)),
                app.databinding2.NestedRecyclerBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconB)),
                app.databinding2.NestedRecyclerBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconC)),
                app.databinding2.ComposeHostBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.labelB)),
                app.databinding2.ChipGroupLayoutBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.labelC)),
                app.databinding2.PersonalizationDetailsSectionTimingBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.recycler)),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.divider),
                app.databinding2.NestedRecyclerBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconD)),
                app.databinding2.ChipTextBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.info))) {
            // The overrides make this binding inert: executing and invalidating do nothing, no
            // bindings are ever pending, field changes report no change and setVariable returns
            // false for every id.
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
