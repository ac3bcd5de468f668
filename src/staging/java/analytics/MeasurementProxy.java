/*
 * Adapts a zzef instance to the zzhy interface by forwarding each interface method to one delegate
 * method. Arguments pass through unchanged and return values come back as they are, so the proxy
 * adds no behavior and holds no state beyond the delegate reference.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhy;

import java.util.List;
import java.util.Map;

public final class MeasurementProxy implements zzhy {
    /**
     * Set once in the constructor and used by every method; a null delegate makes the first
     * forwarded call throw NullPointerException.
     */
    public final zzef delegate;

    public MeasurementProxy(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String origin) {
        return this.delegate.zza(origin);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    /**
     * Method names do not match between the two types (for example, zzg forwards to zzi and zzh
     * forwards to zzm), so check the target method when editing a forward.
     */
    @Override
    public final Object zzg(int i) {
        return delegate.zzi(i);
    }

    @Override
    public final String zzh() {
        return delegate.zzm();
    }

    @Override
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    public final String zzk() {
        return delegate.zzp();
    }

    @Override
    public final List zzm(String origin, String name) {
        return delegate.zzq(origin, name);
    }

    @Override
    public final Map zzo(String origin, String name, boolean includeInternal) {
        return delegate.zzr(origin, name, includeInternal);
    }

    @Override
    public final void zzp(String origin) {
        delegate.zzv(origin);
    }

    @Override
    public final void zzq(String origin, String name, Bundle bundle) {
        delegate.zzw(origin, name, bundle);
    }

    @Override
    public final void zzr(String name) {
        delegate.zzx(name);
    }

    @Override
    public final void zzs(String origin, String name, Bundle bundle) {
        delegate.zzz(origin, name, bundle);
    }

    @Override
    public final void zzt(String origin, String name, Bundle bundle, long timestamp) {
        delegate.zzA(origin, name, bundle, timestamp);
    }

    /**
     * zzu and zzx take the same listener type but forward to different delegate methods, zzC and
     * zzP respectively.
     */
    @Override
    public final void zzu(zzgs listener) {
        delegate.zzC(listener);
    }

    @Override
    public final void zzv(Bundle params) {
        delegate.zzE(params);
    }

    @Override
    public final void zzw(zzgr interceptor) {
        delegate.zzK(interceptor);
    }

    @Override
    public final void zzx(zzgs listener) {
        delegate.zzP(listener);
    }
}
