package chatcount

/** Read side of the app's chat count holder (AppModule); nothing in the tree reads through it yet. */
interface ChatCountReader
