package app.navigation5;

import android.os.Bundle;

import androidx.lifecycle.H_2;
import androidx.lifecycle.T_2;

/**
 * Factory that creates {@link RouteInstructionViewModel} instances from a saved-state handle.
 */
public final class SavedStateViewModelFactory extends androidx.lifecycle.a_2 {
    
    /**
     * The key and model class passed to e are ignored.
     */
    public SavedStateViewModelFactory(z2.e_2 savedStateRegistryOwner, 
                                      Bundle defaultArgs) {
        super(savedStateRegistryOwner, defaultArgs);
    }
    
    @Override
    public final <T extends T_2> T e(String key, Class<T> modelClass, H_2 handle) {
        // Always builds a RouteInstructionViewModel, whatever class was asked for; the unchecked
        // cast fails later if T is any other type.
        return (T) new RouteInstructionViewModel(handle);
    }
}
