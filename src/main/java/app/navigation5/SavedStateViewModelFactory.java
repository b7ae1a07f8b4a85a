package app.navigation5;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;



/**
 * Factory that creates {@link RouteInstructionViewModel} instances from a saved-state handle.
 */
public final class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
    
    /**
     * The key and model class passed to create are ignored.
     */
    public SavedStateViewModelFactory(SavedStateRegistryOwner savedStateRegistryOwner, 
                                      Bundle defaultArgs) {
        super(savedStateRegistryOwner, defaultArgs);
    }
    
    @Override
    protected final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // Always builds a RouteInstructionViewModel, whatever class was asked for; the unchecked
        // cast fails later if T is any other type.
        return (T) new RouteInstructionViewModel(handle);
    }
}
