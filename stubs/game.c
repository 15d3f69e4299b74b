/* Stand-in for the game's native library (libgame.so), which Venus loads. The engine and game code are absent:
   this builds an empty shared library so that System.loadLibrary("game") succeeds. */
