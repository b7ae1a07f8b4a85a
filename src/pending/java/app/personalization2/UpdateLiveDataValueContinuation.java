/*
 * Runs as a two-argument coroutine block that passes one captured Resource value to the captured
 * z_2 object's k method. invoke builds a fresh copy through create and runs invokeSuspend on it,
 * which rethrows a failure result before calling k.
 */
package app.personalization2;

import androidx.lifecycle.z_2;

import app.async.CoroutineScope;
import app.coroutine.internal.ArityLambda;
import app.coroutine.internal.DebugMetadata;
import app.core.Results;
import app.lazy.UnitValue;
import app.coroutines.Continuation;
import app.functions.Function2;
import net.norderel.Resource;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.zendanex.itraffic.personalization.model.PersonalizationModel$updateLiveDataValue$2", f = "PersonalizationModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateLiveDataValueContinuation extends ArityLambda implements Function2 {
    public final z_2<Resource<Object>> $liveData;
    public final Resource<Object> $value;

    public UpdateLiveDataValueContinuation(z_2<Resource<Object>> liveData, Resource<Object> resource, Continuation<? super UpdateLiveDataValueContinuation> continuation) {
        // Arity 2 matches invoke, which takes the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.$liveData = liveData;
        this.$value = resource;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Copies the captured fields into a new instance bound to the given continuation, so each
        // invoke runs on its own object.
        return new UpdateLiveDataValueContinuation(this.$liveData, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The scope is only handed to create, which does not keep it, and the run starts with the
        // unit value as its resume result.
        return ((UpdateLiveDataValueContinuation) create((Continuation) continuation, coroutineScope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed in on resume, before the live data is touched.
        Results.throwOnFailure(obj);
        this.$liveData.k(this.$value);
        // Returns the unit value right after k, so this block never reports suspension.
        return UnitValue.INSTANCE;
    }
}
