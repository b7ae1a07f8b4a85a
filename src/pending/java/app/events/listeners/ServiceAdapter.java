package app.events.listeners;

import apicalls.ListenerRegistration;
import apicalls.RemoteOperation;

import app.events.Codec;
import common.FileLoader;
import common.FileUtils;
import common.StoredSession;

import inject.InstanceProvider;

import preconditions.SizeCalculator;

import tasks.TaskResultSource;

import ui.picker.PickerCallback;

import com.google.android.gms.internal.location.F_2;
import com.google.android.gms.internal.location.I_2;
import com.google.android.gms.internal.location.S_2;
import com.google.android.gms.internal.location.p0_2;
import com.google.android.gms.internal.location.x0_2;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.File;
import java.io.IOException;

/**
 * One adapter behind several callbacks. The type of delegate depends on the use: a
 * ListenerRegistration for accept, a Codec for load.
 */
public final class ServiceAdapter implements PickerCallback, FileLoader, InstanceProvider, RemoteOperation {
    public Object delegate;

    /**
     * Ignores delegate and returns the RemoteConfigManager instance after a non-null check.
     */
    @Override
    public Object get() {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        SizeCalculator.checkNotNull(instance);
        return instance;
    }

    public ServiceAdapter(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Removes a registered listener under the service's lock. An unknown key completes the task
     * with false. A null key leaves the task uncompleted.
     */
    @Override
    public void accept(Object target, Object source) {
        S_2 currentService = (S_2) target;
        TaskResultSource taskCompletionSource = (TaskResultSource) source;
        final ListenerRegistration.Key listenerKey = ((ListenerRegistration)
                delegate).key;

        if (listenerKey != null) {
            synchronized (currentService.c0) {
                I_2 cont = (I_2) currentService
                        .c0.remove(listenerKey);

                if (cont == null) {
                    taskCompletionSource.setResult(Boolean.FALSE);
                    return;
                }

                synchronized (cont) {
                    cont.d.a();
                }

                ((x0_2) currentService.B()).z(new p0_2(
                        2, null, cont, new F_2(Boolean.TRUE,
                        taskCompletionSource)));
            }
        }
    }
    public ServiceAdapter(){};

    /**
     * A failed read returns null. Otherwise the result is whatever the codec's decode returns.
     */
    @Override
    public Object load(File file) {
        try {
            String contents = FileUtils.readText(file);
            return (StoredSession) ((Codec) delegate).decode(contents);
        } catch (IOException e) {
            return null;
        }
    }
}
