/*
 * Interface for a named source that supplies parameters, headers and a response object.
 */
package app.device;

import java.util.Map;

public interface FingerprintSource {
    String getName();

    Map getParams();

    androidx.compose.ui.input.pointer.w_2 getResponse();

    Map getHeaders();
}
