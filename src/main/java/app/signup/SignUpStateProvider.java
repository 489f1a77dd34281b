package app.signup;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;

public interface SignUpStateProvider {
    SharedFlow getUpdates();

    MutableStateFlow getState();
}
