// Build step standing in for NeoForge's toolchain: copies the mod's sources and renames the Mojang
// names of the neoforge package to the intermediary names of the Minecraft stand-in, whole words
// only, by the name map given. Run as: java Remap.java <map> <src> <out>
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Remap {
    public static void main(String[] args) throws IOException {
        List<String[]> names = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] pair = line.trim().split("\\s+");
            if (pair.length == 2 && !line.startsWith("#")) names.add(pair);
        }
        Path src = Path.of(args[1]), out = Path.of(args[2]);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String text = Files.readString(file);
                if (file.toString().contains("/neoforge/")) {
                    for (String[] pair : names) {
                        text = text.replaceAll("(?<![\\w])" + Pattern.quote(pair[0]) + "(?![\\w])",
                                Matcher.quoteReplacement(pair[1]));
                    }
                }
                Path target = out.resolve(src.relativize(file).toString());
                Files.createDirectories(target.getParent());
                Files.writeString(target, text);
            }
        }
    }
}
