/*
 * Serves two unrelated roles depending on the constructor. Built from providers, it is a Dagger
 * factory whose get builds a JobInfoScheduler. Built from a parent scope, it is a chain of
 * variable tables: lookup and isDefined search outward through parents, assign updates the nearest
 * defining scope, define writes locally, and evaluate passes this scope to the factory object. The
 * shared fields are cast per role, so each method works only on instances built by the matching
 * constructor.
 */
package app.koin2;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.q_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import inject.Provider;

import jobscheduling.JobInfoScheduler;

import persistence.EventStore;

import time.TimeSource;
import time.UptimeClockProvider;

public final class Scope implements com.google.android.datatransport.runtime.dagger.internal.Factory {

    public final Object variables;

    public final Object constants;

    // Provider form: holds the providers used to build a JobInfoScheduler.
    public Scope(Provider init, Provider second, SchedulingConfigModule_ConfigFactory third) {
        UptimeClockProvider clock = UptimeClockProvider.Holder.INSTANCE;

        // Here the fields hold providers, read by get: parent the Context, factory the EventStore,
        // variables the SchedulerConfig, constants the clock.
        parent = init;
        factory = second;
        variables = third;
        constants = clock;

    }

    public final Object factory;

    public final q_2 evaluate(q_2 getter) {
        return ((c0_2) factory).a(this, getter);
    }

    public final q_2 evaluateChildren(g_2 g2) {
        // Stays q_2.i when the iterator yields no indices; otherwise it is the last result
        // evaluated.
        q_2 result = q_2.i;
        // Stops at the first result of type k_2.
        Iterator<Integer> iterator = app.tasks.B();
        while (iterator.hasNext()) {
            int i = iterator.next();
            result = ((c0_2) factory).a(this, g2.a(i));
            if (result instanceof k_2) {
                break;
            }
        }
        return result;
    }

    @Override
    public final Object get() {
        Context context = (Context) parent.get();
        EventStore eventStore = (EventStore) ((Provider) factory).get();
        SchedulerConfig config = (SchedulerConfig) ((Provider) variables).get();
        TimeSource clock = (TimeSource) ((Provider) constants).get();
        return new JobInfoScheduler(context, eventStore, config);
    }

    public final q_2 lookup(String value) {
        Scope scope = this;
        do {
            // The nearest scope wins, so a child's definition shadows a parent's.
            if (((Map) scope.variables).containsKey(value)) {
                return (q_2) ((Map) scope.variables).get(value);
            }
        } while ((scope = (Scope) scope.parent) != null);
        throw new IllegalArgumentException(String.format("%s is not defined", value));
    }

    public final boolean isDefined(String key) {
        Scope scope = this;
        do {
            if (((Map) scope.variables).containsKey(key)) {
                return true;
            }
        } while ((scope = (Scope) scope.parent) != null);
        return false;
    }

    public final void assign(String key, q_2 value) {
        Scope scope = this;
        // Walks to the nearest scope defining the key; if no ancestor defines it, the write lands
        // in this scope. Example: the parent holds x and the child does not, so child.assign(x, v)
        // updates the parent.
        while (true) {
            if (((Map) scope.variables).containsKey(key)) {
                break;
            }
            Scope main = (Scope) scope.parent;
            if (main == null || !main.isDefined(key)) {
                scope = this;
                break;
            }
            scope = main;
        }

        // Constants are never overwritten.
        if (!((Map) scope.constants).containsKey(key)) {
            // A null value removes the key rather than storing null.
            if (value == null) {
                ((Map) scope.variables).remove(key);
            }
            else {
                ((Map) scope.variables).put(key, value);
            }
        }
    }

    public final Scope createChild() {
        // The child shares this scope's evaluator and reaches outer definitions through its parent
        // link.
        return new Scope(this, (c0_2) factory);
    }

    /**
     * Unlike assign, always writes into this scope's own table, shadowing any outer definition of
     * the same name.
     */
    public final void define(String name, q_2 value) {
        // Constants are never overwritten.
        if (!((Map) constants).containsKey(name)) {
            if (value == null) {
                ((Map) variables).remove(name);
            }
            else {
                ((Map) variables).put(name, value);
            }
        }
    }

    public final Provider parent;

    // Scope form: a child of the given scope.
    public Scope(Scope upper, c0_2 visitor) {
        variables = new HashMap();
        constants = new HashMap();
        this.parent = upper;
        this.factory = visitor;
    }

}
