/**
 * The game's sound. RaidenCanvas takes the one shared instance.
 */
public class Audio {
    private static Audio instance;     // The shared instance

    public static Audio getInstance() {
        if (instance == null) {
            instance = new Audio();
        }
        return instance;
    }
}
