package app.signup;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.p_2;

public interface SignUpStateProvider {
    p_2 getUpdates();

    StateFlowImpl getState();
}
