/* Stand-in for the native game library "game": the C++ game is not here; engine only loads it. */
int game_stand_in;
