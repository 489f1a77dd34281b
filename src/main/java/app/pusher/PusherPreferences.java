/*
 * Builds and connects a Pusher client for one user's presence channel. Channel authorization goes
 * over HTTP to a base URL chosen by build flavor and build type, or by a custom endpoint from
 * preferences, with the stored access token in the headers. The realtime host from preferences,
 * when set, replaces the default cluster.
 */
package app.pusher;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.util.ConnectionFactory;
import com.pusher.client.util.HttpChannelAuthorizer;
import com.pusher.client.util.UrlEncodedConnectionFactory;

import soltalia.android.architecture.build.BuildType;
import soltalia.android.architecture.helpers.PreferencesHelper;

import buildinfo.ModuleBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class PusherPreferences {

    public PusherPreferences(PreferencesHelper preferencesHelper, BuildType buildType) {
        this.preferences = preferencesHelper;
        this.buildType = buildType;
    }

    public final PreferencesHelper preferences;
    public final BuildType buildType;

    public final Pusher create(int userId) {
        String apiKey = "YOUR_PUSHER_APP_KEY";
        // Example: userId 42 gives presence-notifications_42.
        String presenceChannelName = "presence-notifications_" + userId;

        // Headers sent with channel authorization requests
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "application/json");
        // The token is read once here; later changes in preferences do not reach this client's
        // headers.
        headers.put("X-ND-MobileToken", preferences.getAccessToken());
        headers.put("X-ND-MobileDevice", "Android");

        ConnectionFactory connectionFactory = new UrlEncodedConnectionFactory();
        // The channel name goes to the factory used to build authorization requests.
        connectionFactory.setChannelName(presenceChannelName);

        // Base URL depends on the flavor (by ordinal) and the build type
        String baseUrl;
        // Only flavor ordinals 0 and 1 with RELEASE or DEBUG have a URL; any other combination
        // throws NoWhenBranchMatchedException.
        switch (ModuleBuilder.buildFlavor().ordinal()) {
            case 0:
                switch (buildType) {
                    case RELEASE:
                        baseUrl = "https://first-site.example/mobile/";
                        break;
                    case DEBUG:
                        baseUrl = "https://beta.first-site.example/mobile/";
                        break;
                    default: throw new NoWhenBranchMatchedException();
                }
                break;
            case 1:
                switch (buildType) {
                    case RELEASE:
                        baseUrl = "https://second-site.example/mobile/";
                        break;
                    case DEBUG:
                        baseUrl = "https://beta.second-site.example/mobile/";
                        break;
                    default: throw new NoWhenBranchMatchedException();
                }
                break;
            default: throw new NoWhenBranchMatchedException();
        }
        // With custom end points on, the API base URL setting points channel auth at that server.
        if (preferences.isCustomEndPointsEnabled() && !preferences.getBaseApiUrl().isEmpty()) {
            // Both the flag and a non-empty value are required, so an empty setting keeps the
            // flavor URL.
            baseUrl = preferences.getBaseApiUrl();
        }
        // Bases must end with a slash, since the path is appended directly.
        String url = baseUrl.concat("pusher/auth");

        HttpChannelAuthorizer authorizer = new HttpChannelAuthorizer(
                url,
                connectionFactory
        );
        (authorizer).setHeaders(headers);

        PusherOptions options = new PusherOptions()
                .setChannelAuthorizer(authorizer);
        // The realtime host setting ("host:port"), when set, replaces the cluster host, without TLS.
        String realtimeHost = preferences.getRealtimeHost();
        // An empty setting uses the eu cluster over TLS.
        if (realtimeHost.isEmpty()) {
            options.setCluster("eu");
            options.setUseTLS(true);
        } else {
            // Splits at the last colon, so myhost:6001 gives host myhost and port 6001; with no
            // colon substring throws, and a non-numeric port throws NumberFormatException.
            int colon = realtimeHost.lastIndexOf(':');
            options.setHost(realtimeHost.substring(0, colon));
            options.setWsPort(Integer.parseInt(realtimeHost.substring(colon + 1)));
            options.setUseTLS(false);
        }

        Pusher pusher = new Pusher(apiKey, options);
        // connect is called here, so the caller gets a client that is already connecting.
        pusher.connect();

        return pusher;
    }

}
