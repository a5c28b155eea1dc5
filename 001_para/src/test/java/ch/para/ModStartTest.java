/*
 * Checks what loading the mod registers and ships. It checks the emf and thermometer items in the
 * Forge registry and in the PARANORMAL creative tab, with the EMF as icon, and the five led item
 * properties. Every SoundEvent constant in SoundRegistry, EMFReaderItem and ThermometerItem must
 * have a sounds.json entry whose .ogg files exist. The EMF model's overrides and all item textures
 * must resolve on the class path. resource turns a namespaced id into a class-path path, and json
 * parses such a path.
 */
package ch.para;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

class ModStartTest extends ModTest {

    @Test
    void registersItemsCreativeTabAndLedProperties() {
        // The registry must hand back the same instance that ModItems holds.
        assertEquals(ModItems.EMF.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("paranormal", "emf")));
        assertTrue(ModItems.THERMOMETER.get() instanceof ThermometerItem);
        CreativeModeTab tab = ModCreativeTabs.PARANORMAL_ITEMS.get();
        assertEquals("PARANORMAL: Items", tab.getDisplayName().getString());
        assertEquals(ModItems.EMF.get(), tab.getIconItem().getItem());
        // The tab must list exactly the EMF and then the thermometer, in that order.
        assertEquals(List.of(ModItems.EMF.get(), ModItems.THERMOMETER.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        for (int i = 1; i <= 5; i++)
            assertNotNull(ItemProperties.getProperty(ModItems.EMF.get(), new ResourceLocation("led" + i)));
    }

    @Test
    void everySoundTheModNamesIsDefinedWithItsFile() throws Exception {
        JsonObject sounds = json("assets/paranormal/sounds.json");
        // Reflection covers private fields too; f.get(null) only works because such fields must be
        // static.
        for (Class<?> c : List.of(SoundRegistry.class, EMFReaderItem.class, ThermometerItem.class))
            for (Field f : c.getDeclaredFields()) {
                // The type must match exactly, so a field of a SoundEvent subclass would be
                // skipped.
                if (f.getType() != SoundEvent.class) continue;
                f.setAccessible(true);
                String path = ((SoundEvent) f.get(null)).getLocation().path();
                // The sound path doubles as the failure message, naming the missing entry.
                assertTrue(sounds.has(path), path);
                // Each sounds entry must be a plain string id; an object entry would make
                // getAsString throw.
                for (JsonElement file : sounds.getAsJsonObject(path).getAsJsonArray("sounds"))
                    assertNotNull(resource("sounds/", file.getAsString(), ".ogg"), file.getAsString());
            }
    }

    @Test
    void emfModelShowsOneModelPerLitLedAndEveryTextureExists() throws Exception {
        JsonObject emf = json("assets/paranormal/models/item/emf.json");
        int leds = 0;
        // The i-th override must have predicate led<i> set to 1, so the overrides must come in LED
        // order.
        for (JsonElement o : emf.getAsJsonArray("overrides")) {
            // The pre-increment names the first override led1.
            String led = "led" + ++leds;
            assertEquals(1, o.getAsJsonObject().getAsJsonObject("predicate").get(led).getAsInt());
            assertNotNull(ItemProperties.getProperty(ModItems.EMF.get(), new ResourceLocation(led)));
            // The override's model id is resolved under models/ and parsed, and its layer0 texture
            // must exist under textures/.
            JsonObject model = json(resource("models/", o.getAsJsonObject().get("model").getAsString(), ".json"));
            assertNotNull(resource("textures/", model.getAsJsonObject("textures").get("layer0").getAsString(), ".png"));
        }
        // There must be exactly five overrides, one per LED.
        assertEquals(5, leds);
        for (String item : List.of("emf", "thermometer")) {
            JsonObject model = json("assets/paranormal/models/item/" + item + ".json");
            assertNotNull(resource("textures/", model.getAsJsonObject("textures").get("layer0").getAsString(), ".png"));
        }
    }

    /** The resource path of an id such as "paranormal:item/emf" under a folder of its namespace, if it exists. */
    private static String resource(String folder, String id, String suffix) {
        // For example, "paranormal:item/emf" with "textures/" and ".png" gives
        // assets/paranormal/textures/item/emf.png.
        ResourceLocation location = new ResourceLocation(id);
        String path = "assets/" + location.namespace() + "/" + folder + location.path() + suffix;
        // Returns null when the class loader finds nothing, so the caller's assertNotNull reports
        // it.
        return ModStartTest.class.getClassLoader().getResource(path) == null ? null : path;
    }

    private static JsonObject json(String path) throws Exception {
        // A missing path makes getResourceAsStream return null and the reader constructor throw,
        // which fails the test; try-with-resources closes the stream.
        try (InputStreamReader in = new InputStreamReader(
                ModStartTest.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
