// Stand-in infrared emitter: a fake consumer_ir system service under Robolectric that records each transmit(frequency, pattern).
package com.calvemex.weathers.standin;

import android.content.Context;
import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * {@link #install()} registers the emitter (call it before an activity asks for CONSUMER_IR_SERVICE,
 * e.g. in {@code @Before}); the real ConsumerIrManager then reaches it. It starts each install empty.
 */
public class IrEmitter extends IConsumerIrService.Default {

    /** One transmission: carrier frequency in Hz and the on/off pattern in microseconds. */
    public static final class Transmission {
        public final int frequency;
        public final int[] pattern;

        Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }

        @Override
        public String toString() {
            return frequency + " Hz " + Arrays.toString(pattern);
        }
    }

    private static final int[] CARRIER_RANGE = {30000, 60000};
    private static final IrEmitter INSTANCE = new IrEmitter();

    private final List<Transmission> transmissions = Collections.synchronizedList(new ArrayList<>());

    public static IrEmitter install() {
        INSTANCE.transmissions.clear();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, INSTANCE);
        return INSTANCE;
    }

    /** What was sent since install(), oldest first. */
    public List<Transmission> transmissions() {
        synchronized (transmissions) {
            return new ArrayList<>(transmissions);
        }
    }

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        transmissions.add(new Transmission(carrierFrequency, pattern.clone()));
    }

    @Override
    public int[] getCarrierFrequencies() {
        return CARRIER_RANGE.clone();
    }
}
