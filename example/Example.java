import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.Console;
import net.minecraftforge.fml.loading.Game;

/**
 * The short example: starts the game with the mod, a world under run/world and the player Dev,
 * then reads console lines until end of input.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Game game = Game.start(Path.of("run"));
        game.login("Dev");
        new Console(game).run(new BufferedReader(new InputStreamReader(System.in)));
        game.stop();
    }
}
