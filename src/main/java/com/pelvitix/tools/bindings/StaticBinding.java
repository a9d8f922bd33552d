/*
 * Implements the ViewDataBinding callbacks for layouts that have nothing to bind. A subclass maps
 * its views, sets its fields and then calls bindRoot. bindRoot links the optional include, tags
 * the root and schedules a first pass. Each pass only clears the dirty flag and passes execution
 * down to the include.
 */
package com.pelvitix.tools.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.R;

/**
 * Base of the bindings whose layouts declare no variables and observe no fields, so there is
 * nothing to set and no change to react to. Its only state is the dirty flag, and at most one
 * included binding (the title) that is rebound with it.
 */
public abstract class StaticBinding extends ViewDataBinding {
    private ViewDataBinding included;
    /**
     * Starts nonzero, so a binding reports pending work before its first pass. Only zero versus
     * nonzero is ever tested.
     */
    private long dirtyFlags = -1L;

    protected StaticBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Slot 0 is the layout's root and slot 1 the included view_tools_title.
     */
    protected static ViewDataBinding.IncludedLayouts titleInclude(int slotCount) {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(slotCount);
        includes.setIncludes(0, new String[] { "view_tools_title" }, new int[] { 1 }, new int[] { R.layout.view_tools_title });
        return includes;
    }

    /**
     * Called last by a subclass constructor, after its fields are set from the mapped views.
     */
    protected void bindRoot(View root, Object[] views, ViewDataBinding included) {
        ((View) views[0]).setTag(null);
        this.included = included;
        if (included != null) {
            // setContainedBinding makes the include part of this binding, so the include's rebinds
            // run through this binding's pass.
            setContainedBinding(included);
        }
        // setRootTag stores this binding on the root view, which is where
        // DataBindingUtil.getBinding looks it up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock, but the include is executed outside it.
            dirtyFlags = 0L;
        }
        if (included != null) {
            ViewDataBinding.executeBindingsOn(included);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The include is checked outside the lock, and it counts as pending even when this
        // binding's own flag is clear.
        return included != null && included.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        if (included != null) {
            included.invalidateAll();
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
