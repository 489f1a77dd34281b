package chatcount

/** Write side of the app's chat count holder (AppModule); nothing in the tree writes through it yet. */
interface ChatCountWriter
