/*
 * Locate-address fragment variant whose submit action always throws rather than submitting.
 */
package app.navigation2;

import locate.LocateAddressFragment;

@Deprecated
public class DeprecatedFragment extends LocateAddressFragment {

    @Override
    public final void onSubmit() {
        throw null;
    }
}
