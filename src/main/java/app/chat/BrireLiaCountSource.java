/*
 * Adapts a BrireLiaRepository to the ChatCountSource interface and forwards conversation deletion
 * to it as a suspending call.
 */
package app.chat;

import com.jalriza.soltalia.android.chat.brireLia.data.BrireLiaRepository;

import app.chat.inbox.ChatCountSource;
import kotlin.coroutines.Continuation;

public final class BrireLiaCountSource implements ChatCountSource {
    public final BrireLiaRepository brireLiaRepository;

    public BrireLiaCountSource(BrireLiaRepository brireLiaRepository) {
        this.brireLiaRepository = brireLiaRepository;
    }

    @Override
    public final Object deleteConversation(int first, int second, Continuation<? super Boolean> continuation) {
        // The repository gets the two ints swapped, second before first; the Continuation lets it
        // suspend and later resume the caller with a Boolean.
        return this.brireLiaRepository.deleteBrireLia(second, first, continuation);
    }
}
