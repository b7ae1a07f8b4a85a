package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base that holds thirteen nested bindings, a divider and a container. The 13 passed to super
 * equals the nested count.
 */
public abstract class ActionsBinding extends ViewDataBinding {
    public final ChipGroupLayoutBinding labelC;
    public final ProfileDetailsBinding label;
    public final ChipTextBinding info;
    public final NestedRecyclerBinding bottomPanel;
    public final NestedHeaderBinding actionsPanel;
    public final FourTextBinding2 list;
    public final PersonalizationDetailsBinding3 recycler;
    public final NestedRecyclerBinding iconA;
    public final NestedRecyclerBinding iconB;
    public final NestedRecyclerBinding iconC;
    public final NestedRecyclerBinding iconD;
    public final View divider;
    public final ConstraintLayout container;
    public final NestedHeaderBinding topBar;
    public final ComposeHostBinding labelB;

    /**
     * Parameter order differs from the field order. Five NestedRecyclerBinding and two
     * NestedHeaderBinding arguments share a type, so swapping them compiles but binds the wrong
     * section. iconD comes after the divider View.
     */
    public ActionsBinding(Object obj, View view, NestedHeaderBinding nestedHeaderBinding, ConstraintLayout constraintLayout, NestedRecyclerBinding nestedRecyclerBinding, NestedHeaderBinding nestedHeaderBinding2, FourTextBinding2 fourTextBinding2, ProfileDetailsBinding profileDetailsBinding, NestedRecyclerBinding nestedRecyclerBinding2, NestedRecyclerBinding nestedRecyclerBinding3, NestedRecyclerBinding nestedRecyclerBinding4, ComposeHostBinding composeHostBinding, ChipGroupLayoutBinding chipGroupLayoutBinding, PersonalizationDetailsBinding3 personalizationDetailsBinding3, View view2, NestedRecyclerBinding nestedRecyclerBinding5, ChipTextBinding chipTextBinding) {
        super(obj, view, 13);
        this.topBar = nestedHeaderBinding;
        this.container = constraintLayout;
        this.bottomPanel = nestedRecyclerBinding;
        this.actionsPanel = nestedHeaderBinding2;
        this.list = fourTextBinding2;
        this.label = profileDetailsBinding;
        this.iconA = nestedRecyclerBinding2;
        this.iconB = nestedRecyclerBinding3;
        this.iconC = nestedRecyclerBinding4;
        this.labelB = composeHostBinding;
        this.labelC = chipGroupLayoutBinding;
        this.recycler = personalizationDetailsBinding3;
        this.divider = view2;
        this.iconD = nestedRecyclerBinding5;
        this.info = chipTextBinding;
    }
}
