/*
 * Provides an in-game editor for GoCatchConfig, built from the fields that GoCatchConfigSchema
 * lists for each tab. Each init pass builds the tab buttons, then widgets only for the active
 * tab's rows that overlap the scrolled content area, then a footer with Apply, Reload File, Reset
 * Defaults and Cancel. Pending edits live in the textValues and booleanValues maps rather than in
 * widgets, so tab switches, scrolling and other rebuilds keep them. Every edit reruns schema
 * validation, which enables Apply and flags bad rows. Apply copies the validated config into the
 * shared instance, saves and reloads it, then refills the maps from the result.
 */
package com.brarorel.cobblemongocatch.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class GoCatchConfigScreen extends class_437 {
    /**
     * Schema keys of the three fields that get special handling: different button text, a cycling
     * control, a wider input or a hint.
     */
    private static final String DIMENSION_MODE_KEY = "ringDimensionBlacklistMode";
    private static final String RING_VISIBILITY_MODE_KEY = "ringVisibilityMode";
    private static final String DIMENSION_WHITELIST_KEY = "ringDimensionWhitelist";
    /**
     * Shown as a suggestion inside the whitelist edit box only while its text is blank.
     */
    private static final String DIMENSION_WHITELIST_HINT = "* or minecraft:overworld, cobblemon:ultra_space";
    /**
     * Layout sizes in pixels. ENTRY_HEIGHT is the full height of one field row and also the unit
     * of the scroll range, while SCROLL_STEP is the offset moved per wheel notch.
     */
    private static final int PANEL_MARGIN = 12;
    private static final int HEADER_HEIGHT = 28;
    private static final int TAB_HEIGHT = 20;
    private static final int FOOTER_HEIGHT = 32;
    private static final int ENTRY_HEIGHT = 58;
    private static final int CONTROL_HEIGHT = 18;
    private static final int CONTENT_TOP_GAP = 12;
    private static final int CONTENT_BOTTOM_GAP = 10;
    private static final int SCROLL_STEP = 22;

    private final class_437 parent;
    /**
     * Pending editor values keyed by schema field key, covering every tab. Text-like kinds are
     * held as strings and BOOLEAN kinds as flags; validation and Apply read these maps, not the
     * widgets.
     */
    private final Map<String, String> textValues = new LinkedHashMap<>();
    private final Map<String, Boolean> booleanValues = new LinkedHashMap<>();
    /**
     * Edit boxes of the rows built in the current pass only, so revalidate can recolour them and
     * swatches can read their live text.
     */
    private final Map<String, class_342> textFields = new LinkedHashMap<>();
    // Tab and footer buttons, drawn again outside the scissored content area.
    private final List<class_339> chromeWidgets = new ArrayList<>();
    /**
     * Rows built in the last init pass with their positions, reused by the label and swatch
     * drawing passes each frame.
     */
    private final List<VisibleField> visibleFields = new ArrayList<>();

    private GoCatchConfig config;
    private GoCatchConfigSchema.Tab activeTab = GoCatchConfigSchema.Tab.GENERAL;
    /**
     * Holds no errors until the first revalidate, so a footer built before it starts with Apply
     * enabled.
     */
    private GoCatchConfigSchema.EditorValidation editorValidation = new GoCatchConfigSchema.EditorValidation(new GoCatchConfig(), Map.of());
    private class_4185 applyButton;
    /**
     * Pixels the rows are shifted upward, kept within 0..maxScroll; maxScroll is recomputed for
     * the active tab in buildVisibleFields.
     */
    private int scrollOffset;
    private int maxScroll;
    /**
     * True only until the first init, which rereads the file; later inits from tab switches,
     * scrolling, reload or reset keep the maps, so unapplied edits survive the rebuild.
     */
    private boolean reloadFromDiskOnInit = true;
    private String statusMessage = "";
    /**
     * Colour of statusMessage, set together with it by each footer action.
     */
    private int statusColor = 0xB6C2CF;

    /**
     * Opens the editor on top of parent, which close returns to.
     */
    public static class_437 createConfigScreen(class_437 parent) {
        return new GoCatchConfigScreen(parent);
    }

    public GoCatchConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Cobblemon Go Catch Config"));
        this.parent = parent;
    }

    /**
     * Runs on first open and again on every rebuild triggered here (tab change, scroll, apply,
     * reload, reset). It clears all widget lists and rebuilds them from the maps, so the maps must
     * already hold the values to show.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        textFields.clear();
        chromeWidgets.clear();
        visibleFields.clear();

        config = GoCatchConfig.getInstance();
        if (reloadFromDiskOnInit) {
            config.reload();
            populateFromConfig(config);
            reloadFromDiskOnInit = false;
        } else if (textValues.isEmpty() && booleanValues.isEmpty()) {
            populateFromConfig(config);
        }

        int panelX = getPanelX();
        int panelY = getPanelY();
        int panelWidth = getPanelWidth();
        // Content area between the tab strip and the footer; render and isInsideContentArea repeat
        // this formula, so a change must be made in all three.
        int contentTop = panelY + HEADER_HEIGHT + TAB_HEIGHT + CONTENT_TOP_GAP;
        int contentBottom = panelY + getPanelHeight() - FOOTER_HEIGHT - CONTENT_BOTTOM_GAP;

        buildTabButtons(panelX, panelY + HEADER_HEIGHT + 6, panelWidth);
        buildVisibleFields(panelX, panelWidth, contentTop, contentBottom);
        buildFooterButtons(panelX, panelY + getPanelHeight() - FOOTER_HEIGHT - 4, panelWidth);
        // Revalidates last, once applyButton and textFields exist, so Apply's enabled state and
        // edit-box colours match the current maps.
        revalidate();
    }

    /**
     * Returns to the screen that opened the editor; pending edits in the maps are dropped without
     * saving.
     */
    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    /**
     * Returning false keeps the game running while the editor is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Left empty so no default background is drawn; render paints its own translucent gradient
     * instead.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {}

    /**
     * Consumes the wheel only inside the content area and only when rows overflow. Example: with
     * maxScroll 280 and offset 0, one notch up (verticalAmount 1) clamps 0 - 22 to 0, so nothing
     * changes and the event goes to super; one notch down gives 22 and triggers a rebuild.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (maxScroll > 0 && isInsideContentArea(mouseX, mouseY)) {
            int newScroll = clamp(scrollOffset - (int) (verticalAmount * SCROLL_STEP), 0, maxScroll);
            if (newScroll != scrollOffset) {
                scrollOffset = newScroll;
                // A rebuild is needed because row widgets are placed at fixed coordinates derived
                // from scrollOffset during init.
                method_41843();
                return true;
            }
            return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Full-screen translucent gradient drawn in place of the suppressed default background.
        guiGraphics.method_25296(0, 0, this.field_22789, this.field_22790, 0x14070D16, 0x220B1524);

        int panelX = getPanelX();
        int panelY = getPanelY();
        int panelWidth = getPanelWidth();
        int panelHeight = getPanelHeight();
        int contentTop = panelY + HEADER_HEIGHT + TAB_HEIGHT + CONTENT_TOP_GAP;
        int contentBottom = panelY + panelHeight - FOOTER_HEIGHT - CONTENT_BOTTOM_GAP;

        guiGraphics.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xD20F1726);
        // Accent strip across the top of the panel, coloured per tab, with the alpha byte forced
        // opaque.
        guiGraphics.method_25294(panelX, panelY, panelX + panelWidth, panelY + 4, 0xFF000000 | activeTab.getAccentColor());
        guiGraphics.method_49601(panelX, panelY, panelWidth, panelHeight, 0xFF314256);

        guiGraphics.method_27535(field_22793, this.field_22785, panelX + PANEL_MARGIN, panelY + 7, 0xFFF8FAFC);
        guiGraphics.method_27535(
            field_22793,
            class_2561.method_43470("File and config screen stay in sync on reload and apply."),
            panelX + PANEL_MARGIN,
            panelY + 18,
            0xFF93A4B8
        );

        // Clips rows, their widgets and swatches to the content area, so rows that are partly
        // scrolled out of view are cut off at the tab strip and footer.
        guiGraphics.method_44379(panelX + PANEL_MARGIN - 8, contentTop, panelX + panelWidth - PANEL_MARGIN - 12, contentBottom);
        // Row boxes and labels go first so that the widgets drawn by super sit on top of them.
        drawVisibleFieldLabels(guiGraphics, panelX, panelWidth);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        drawColorSwatches(guiGraphics);
        guiGraphics.method_44380();

        // Tab and footer buttons were also drawn by super while clipping was on, which hides them
        // outside the content area, so they are drawn a second time unclipped.
        renderChromeWidgets(guiGraphics, mouseX, mouseY, partialTick);
        drawScrollbar(guiGraphics, panelX + panelWidth - 10, contentTop, contentBottom);

        // The status line sits just above the footer and stays until an action or tab switch
        // replaces it.
        if (!statusMessage.isBlank()) {
            guiGraphics.method_27535(
                field_22793,
                class_2561.method_43470(statusMessage),
                panelX + PANEL_MARGIN,
                panelY + panelHeight - FOOTER_HEIGHT - 18,
                statusColor
            );
        }
    }

    /**
     * Tabs share the panel width equally with 4 px gaps. For panelWidth 400 and three tabs, (376 -
     * 8) / 3 gives 122 px each, and integer division leaves any remainder unused at the right.
     */
    private void buildTabButtons(int panelX, int y, int panelWidth) {
        GoCatchConfigSchema.Tab[] tabs = GoCatchConfigSchema.Tab.values();
        int tabGap = 4;
        int availableWidth = panelWidth - (PANEL_MARGIN * 2);
        int tabWidth = (availableWidth - (tabGap * (tabs.length - 1))) / tabs.length;

        for (int i = 0; i < tabs.length; i++) {
            final GoCatchConfigSchema.Tab tab = tabs[i];
            int x = panelX + PANEL_MARGIN + i * (tabWidth + tabGap);
            // Switching tab resets scroll and status and rebuilds; the maps are untouched, so
            // edits made on other tabs remain pending.
            class_4185 button = class_4185.method_46430(class_2561.method_43470(tab.getTitle()), ignored -> {
                activeTab = tab;
                scrollOffset = 0;
                statusMessage = "";
                method_41843();
            })
                .method_46434(x, y, tabWidth, TAB_HEIGHT)
                .method_46431();
            // The active tab's button is disabled, which marks it and prevents a pointless
            // rebuild.
            button.field_22763 = tab != activeTab;
            method_37063(button);
            chromeWidgets.add(button);
        }
    }

    /**
     * maxScroll is how far all rows overflow the area: 10 fields take 580 px, so with 300 px
     * available maxScroll is 280. The offset is clamped again because a different tab or a resized
     * window can shrink that range.
     */
    private void buildVisibleFields(int panelX, int panelWidth, int contentTop, int contentBottom) {
        List<GoCatchConfigSchema.Field<?>> fields = GoCatchConfigSchema.fieldsForTab(activeTab);
        int availableHeight = contentBottom - contentTop;
        maxScroll = Math.max(0, fields.size() * ENTRY_HEIGHT - availableHeight);
        scrollOffset = clamp(scrollOffset, 0, maxScroll);

        int labelX = panelX + PANEL_MARGIN;
        for (int index = 0; index < fields.size(); index++) {
            GoCatchConfigSchema.Field<?> field = fields.get(index);
            int rowY = contentTop + index * ENTRY_HEIGHT - scrollOffset;
            // Rows lying wholly above or below the area get no widget; partly visible rows are
            // built and clipped during render.
            if (rowY + ENTRY_HEIGHT < contentTop || rowY > contentBottom) {
                continue;
            }

            int inputWidth = resolveInputWidth(field, panelWidth);
            // Inputs are right-aligned, leaving 18 px to their right for the colour swatch.
            int inputX = panelX + panelWidth - PANEL_MARGIN - inputWidth - 18;
            visibleFields.add(new VisibleField(field, labelX, rowY, inputX, inputWidth));

            // The ring visibility key is tested before the kind, so that field gets a cycling
            // button whatever kind the schema gives it.
            if (isRingVisibilityModeField(field)) {
                buildRingVisibilityButton(field, inputX, resolveControlY(field, rowY), inputWidth);
            } else if (field.getKind() == GoCatchConfigSchema.FieldKind.BOOLEAN) {
                buildBooleanButton(field, inputX, resolveControlY(field, rowY), inputWidth);
            } else {
                buildTextField(field, inputX, resolveControlY(field, rowY), inputWidth);
            }
        }
    }

    /**
     * Each click cycles the mode and stores its serialized name in textValues, so validation and
     * Apply parse it like typed text. The handler rereads the map on each click because that is
     * what changes between clicks.
     */
    private void buildRingVisibilityButton(GoCatchConfigSchema.Field<?> field, int x, int y, int width) {
        GoCatchConfig.RingVisibilityMode current = readRingVisibilityMode(field);
        class_4185 button = class_4185.method_46430(formatRingVisibilityModeText(current), widget -> {
            GoCatchConfig.RingVisibilityMode updated = nextRingVisibilityMode(readRingVisibilityMode(field));
            textValues.put(field.getKey(), updated.getSerializedName());
            widget.method_25355(formatRingVisibilityModeText(updated));
            revalidate();
        })
            .method_46434(x, y, width, CONTROL_HEIGHT)
            .method_46431();
        method_37063(button);
    }

    /**
     * The initial state comes from the map, falling back to the loaded config; the captured value
     * is used by the handler only if the key is absent. Each click flips the stored flag and
     * relabels the button.
     */
    private void buildBooleanButton(GoCatchConfigSchema.Field<?> field, int x, int y, int width) {
        boolean current = booleanValues.getOrDefault(field.getKey(), readBooleanValue(field, this.config));
        class_4185 button = class_4185.method_46430(formatBooleanButtonText(field, current), widget -> {
            boolean updated = !booleanValues.getOrDefault(field.getKey(), current);
            booleanValues.put(field.getKey(), updated);
            widget.method_25355(formatBooleanButtonText(field, updated));
            revalidate();
        })
            .method_46434(x, y, width, CONTROL_HEIGHT)
            .method_46431();
        method_37063(button);
    }

    /**
     * The box starts from the pending text or the field's default. Its responder writes each
     * change back into textValues before revalidating, so the map, not the widget, carries the
     * value across rebuilds. The whitelist accepts 512 characters, all other fields 256.
     */
    private void buildTextField(GoCatchConfigSchema.Field<?> field, int x, int y, int width) {
        class_342 editBox = new class_342(this.field_22793, x, y, width, CONTROL_HEIGHT, class_2561.method_43470(field.getLabel()));
        editBox.method_1880(isDimensionWhitelistField(field) ? 512 : 256);
        String currentValue = textValues.getOrDefault(field.getKey(), field.formatDefaultValue());
        editBox.method_1852(currentValue);
        updateFieldSuggestion(editBox, field, currentValue);
        editBox.method_1863(value -> {
            textValues.put(field.getKey(), value);
            updateFieldSuggestion(editBox, field, value);
            revalidate();
        });
        method_37063(editBox);
        textFields.put(field.getKey(), editBox);
    }

    /**
     * Four equal buttons with 6 px gaps; for panelWidth 400, (400 - 24 - 18) / 4 gives 89 px each.
     */
    private void buildFooterButtons(int panelX, int y, int panelWidth) {
        int gap = 6;
        int width = (panelWidth - (PANEL_MARGIN * 2) - (gap * 3)) / 4;
        int x = panelX + PANEL_MARGIN;

        applyButton = class_4185.method_46430(class_2561.method_43470("Apply"), ignored -> applyChanges())
            .method_46434(x, y, width, CONTROL_HEIGHT)
            .method_46431();
        // Uses the result of the previous validation; the revalidate at the end of init updates it
        // for the current maps.
        applyButton.field_22763 = editorValidation.errors().isEmpty();
        method_37063(applyButton);
        chromeWidgets.add(applyButton);

        class_4185 reloadButton = class_4185.method_46430(class_2561.method_43470("Reload File"), ignored -> reloadFromDisk())
            .method_46434(x + width + gap, y, width, CONTROL_HEIGHT)
            .method_46431();
        method_37063(reloadButton);
        chromeWidgets.add(reloadButton);

        class_4185 resetButton = class_4185.method_46430(class_2561.method_43470("Reset Defaults"), ignored -> resetToDefaults())
            .method_46434(x + (width + gap) * 2, y, width, CONTROL_HEIGHT)
            .method_46431();
        method_37063(resetButton);
        chromeWidgets.add(resetButton);

        // Cancel goes through the same close path, discarding unapplied edits.
        class_4185 cancelButton = class_4185.method_46430(class_5244.field_24335, ignored -> method_25419())
            .method_46434(x + (width + gap) * 3, y, width, CONTROL_HEIGHT)
            .method_46431();
        method_37063(cancelButton);
        chromeWidgets.add(cancelButton);
    }

    /**
     * Replaces every pending value, for all schema fields and not only the active tab, from
     * source. BOOLEAN fields are read as flags; every other kind goes through the field's own
     * formatting into text.
     */
    private void populateFromConfig(GoCatchConfig source) {
        this.textValues.clear();
        this.booleanValues.clear();
        for (GoCatchConfigSchema.Field<?> field : GoCatchConfigSchema.fields()) {
            if (field.getKind() == GoCatchConfigSchema.FieldKind.BOOLEAN) {
                this.booleanValues.put(field.getKey(), readBooleanValue(field, source));
            } else {
                this.textValues.put(field.getKey(), field.formatValue(source));
            }
        }
    }

    /**
     * Validates the whole editor state across all tabs; the schema returns an error map keyed by
     * field key together with a config built from the values. Apply is enabled only with no
     * errors, and each built edit box whose key has an error turns its text pink.
     */
    private void revalidate() {
        editorValidation = GoCatchConfigSchema.validateEditorValues(textValues, booleanValues);
        // Null only before the first footer has been built.
        if (applyButton != null) {
            applyButton.field_22763 = editorValidation.errors().isEmpty();
        }

        for (Map.Entry<String, class_342> entry : this.textFields.entrySet()) {
            boolean hasError = editorValidation.errors().containsKey(entry.getKey());
            entry.getValue().method_1868(hasError ? 0xFFFFA0A0 : 0xFFF8FAFC);
            entry.getValue().method_1860(hasError ? 0xFFFFA0A0 : 0xFFF8FAFC);
        }
    }

    /**
     * Revalidates first so Apply never acts on a stale result. After saving, the config is
     * reloaded and the maps refilled, so the editor then shows what the file holds rather than the
     * typed text.
     */
    private void applyChanges() {
        revalidate();
        if (!editorValidation.errors().isEmpty()) {
            statusMessage = "Fix the highlighted values before applying.";
            statusColor = 0xFFFDA4AF;
            return;
        }

        config.applyFrom(editorValidation.config());
        config.save();
        config.reload();
        populateFromConfig(config);
        statusMessage = "Applied to " + describeConfigPath(config.getConfigPath()) + ".";
        statusColor = 0xFF8CE99A;
        method_41843();
    }

    /**
     * Throws away pending edits on every tab in favour of the file contents and scrolls back to
     * the top.
     */
    private void reloadFromDisk() {
        config.reload();
        populateFromConfig(config);
        scrollOffset = 0;
        statusMessage = "Reloaded " + describeConfigPath(config.getConfigPath()) + ".";
        statusColor = 0xFF74C0FC;
        method_41843();
    }

    /**
     * Fills the editor with a fresh GoCatchConfig's values only; the shared config and the file
     * stay as they were until Apply.
     */
    private void resetToDefaults() {
        populateFromConfig(new GoCatchConfig());
        scrollOffset = 0;
        statusMessage = "Loaded defaults. Press Apply to write them to disk.";
        statusColor = 0xFFFFD43B;
        method_41843();
    }

    /**
     * Each row gets a filled box and an outline, tinted red when validation has an error for its
     * key, and the helper line shows that error instead of the description. Label and helper are
     * trimmed to the width left of the input, never less than 50 px.
     */
    private void drawVisibleFieldLabels(class_332 guiGraphics, int panelX, int panelWidth) {
        for (VisibleField visibleField : visibleFields) {
            String error = editorValidation.errors().get(visibleField.field().getKey());
            int rowColor = error == null ? 0x331A2A3C : 0x443B1D27;
            int borderColor = error == null ? 0x5541596E : 0x66FF758F;
            guiGraphics.method_25294(
                visibleField.labelX() - 8,
                visibleField.y() + 1,
                panelX + panelWidth - PANEL_MARGIN - 4,
                visibleField.y() + ENTRY_HEIGHT - 3,
                rowColor
            );
            guiGraphics.method_49601(
                visibleField.labelX() - 8,
                visibleField.y() + 1,
                panelWidth - (PANEL_MARGIN * 2) - 14,
                ENTRY_HEIGHT - 4,
                borderColor
            );

            int textWidth = Math.max(50, visibleField.inputX() - visibleField.labelX() - 12);
            String label = field_22793.method_27523(visibleField.field().getLabel(), textWidth);
            guiGraphics.method_27535(field_22793, class_2561.method_43470(label), visibleField.labelX(), resolveLabelY(visibleField.field(), visibleField.y()), 0xFFF8FAFC);

            String helper = error != null ? error : visibleField.field().getDescription();
            helper = field_22793.method_27523(helper, textWidth);
            int helperColor = error != null ? 0xFFFDA4AF : 0xFF93A4B8;
            guiGraphics.method_27535(field_22793, class_2561.method_43470(helper), visibleField.labelX(), resolveHelperY(visibleField.field(), visibleField.y()), helperColor);
        }
    }

    /**
     * For HEX_COLOR rows the swatch follows the box's live text as it is typed; unparsable text,
     * or a row with no built box, shows the dark default. OR-ing with 0xFF000000 draws the swatch
     * opaque whatever the value's top byte.
     */
    private void drawColorSwatches(class_332 guiGraphics) {
        for (VisibleField visibleField : visibleFields) {
            if (visibleField.field().getKind() != GoCatchConfigSchema.FieldKind.HEX_COLOR) {
                continue;
            }

            int color = 0x111827;
            class_342 widget = textFields.get(visibleField.field().getKey());
            if (widget != null) {
                // The cast assumes every HEX_COLOR field parses to an Integer.
                @SuppressWarnings("unchecked")
                GoCatchConfigSchema.Field<Integer> colorField = (GoCatchConfigSchema.Field<Integer>) visibleField.field();
                GoCatchConfigSchema.ParseResult<Integer> parsed = colorField.parseValue(widget.method_1882());
                if (parsed.isValid()) {
                    color = parsed.value();
                }
            }

            int swatchX = visibleField.inputX() + visibleField.inputWidth() + 8;
            int swatchY = resolveControlY(visibleField.field(), visibleField.y());
            guiGraphics.method_25294(swatchX, swatchY, swatchX + 16, swatchY + 16, 0xFF000000 | color);
            guiGraphics.method_49601(swatchX, swatchY, 16, 16, 0xFFE2E8F0);
        }
    }

    /**
     * The thumb's height is the visible share of the total, at least 22 px, and its position is
     * proportional to scrollOffset. Example: track 300 and maxScroll 280 give total 580, thumb
     * 90000 / 580 = 155 and travel 145; at offset 140 the thumb starts 145 * 140 / 280 = 72 px
     * below contentTop.
     */
    private void drawScrollbar(class_332 guiGraphics, int x, int contentTop, int contentBottom) {
        if (maxScroll <= 0) {
            return;
        }

        int trackHeight = contentBottom - contentTop;
        int totalHeight = trackHeight + maxScroll;
        int thumbHeight = Math.max(22, (trackHeight * trackHeight) / Math.max(trackHeight, totalHeight));
        int thumbTravel = trackHeight - thumbHeight;
        int thumbY = contentTop + (thumbTravel * scrollOffset) / Math.max(1, maxScroll);

        guiGraphics.method_25294(x, contentTop, x + 4, contentBottom, 0x33233447);
        guiGraphics.method_25294(x, thumbY, x + 4, thumbY + thumbHeight, 0xFF7DD3FC);
    }

    private void renderChromeWidgets(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (class_339 widget : chromeWidgets) {
            widget.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Must match the content bounds used in init and render; horizontally it spans the panel minus
     * its margins.
     */
    private boolean isInsideContentArea(double mouseX, double mouseY) {
        int panelX = getPanelX();
        int panelY = getPanelY();
        int contentTop = panelY + HEADER_HEIGHT + TAB_HEIGHT + CONTENT_TOP_GAP;
        int contentBottom = panelY + getPanelHeight() - FOOTER_HEIGHT - CONTENT_BOTTOM_GAP;
        return mouseX >= panelX + PANEL_MARGIN
            && mouseX <= panelX + getPanelWidth() - PANEL_MARGIN
            && mouseY >= contentTop
            && mouseY <= contentBottom;
    }

    /**
     * The panel is inset 20 px from each side and 12 px from top and bottom, so its width and
     * height follow the screen size.
     */
    private int getPanelX() {
        return 20;
    }

    private int getPanelY() {
        return 12;
    }

    private int getPanelWidth() {
        return this.field_22789 - 40;
    }

    private int getPanelHeight() {
        return this.field_22790 - 24;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static boolean isDimensionWhitelistField(GoCatchConfigSchema.Field<?> field) {
        return DIMENSION_WHITELIST_KEY.equals(field.getKey());
    }

    private static boolean isDimensionModeField(GoCatchConfigSchema.Field<?> field) {
        return DIMENSION_MODE_KEY.equals(field.getKey());
    }

    private static boolean isRingVisibilityModeField(GoCatchConfigSchema.Field<?> field) {
        return RING_VISIBILITY_MODE_KEY.equals(field.getKey());
    }

    /**
     * The whitelist input takes half the panel, at least 260 px but no wider than the panel minus
     * margins and swatch room; others take a third, held between 135 and 190. Example: panelWidth
     * 600 gives 300 for the whitelist and 190 otherwise.
     */
    private static int resolveInputWidth(GoCatchConfigSchema.Field<?> field, int panelWidth) {
        if (isDimensionWhitelistField(field)) {
            return Math.min(Math.max(260, panelWidth / 2), panelWidth - (PANEL_MARGIN * 2) - 24);
        }
        return Math.min(190, Math.max(135, panelWidth / 3));
    }

    /**
     * Fixed offsets inside a 58 px row: control at 10, label at 9 and helper text at 32.
     */
    private static int resolveControlY(GoCatchConfigSchema.Field<?> field, int rowY) {
        return rowY + 10;
    }

    private static int resolveLabelY(GoCatchConfigSchema.Field<?> field, int rowY) {
        return rowY + 9;
    }

    private static int resolveHelperY(GoCatchConfigSchema.Field<?> field, int rowY) {
        return rowY + 32;
    }

    /**
     * Only the whitelist box gets the hint; clearing it with null hides the hint once text is
     * present.
     */
    private static void updateFieldSuggestion(class_342 editBox, GoCatchConfigSchema.Field<?> field, String value) {
        if (!isDimensionWhitelistField(field)) {
            return;
        }

        editBox.method_1887(value == null || value.isBlank() ? DIMENSION_WHITELIST_HINT : null);
    }

    /**
     * Status messages show just the file name, or the word config when no path is known.
     */
    private static String describeConfigPath(Path path) {
        return path == null ? "config" : path.getFileName().toString();
    }

    /**
     * For the dimension mode field a true value means blacklist and false means whitelist; other
     * fields show their label with ON or OFF.
     */
    private static class_2561 formatBooleanButtonText(GoCatchConfigSchema.Field<?> field, boolean enabled) {
        if (isDimensionModeField(field)) {
            return class_2561.method_43470("Dimension list mode: " + (enabled ? "BLACKLIST" : "WHITELIST"));
        }
        return class_2561.method_43470(field.getLabel() + ": " + (enabled ? "ON" : "OFF"));
    }

    /**
     * Parses the pending text; if that fails it falls back to the loaded config's mode, or to
     * WILD_AND_BATTLE before any config is loaded.
     */
    @SuppressWarnings("unchecked")
    private GoCatchConfig.RingVisibilityMode readRingVisibilityMode(GoCatchConfigSchema.Field<?> field) {
        String rawValue = textValues.getOrDefault(field.getKey(), field.formatDefaultValue());
        GoCatchConfigSchema.ParseResult<GoCatchConfig.RingVisibilityMode> parsed =
            (GoCatchConfigSchema.ParseResult<GoCatchConfig.RingVisibilityMode>) field.parseValue(rawValue);
        if (parsed.isValid()) {
            return parsed.value();
        }
        return config == null ? GoCatchConfig.RingVisibilityMode.WILD_AND_BATTLE : config.getRingVisibilityMode();
    }

    /**
     * Fixed cycle order, with BATTLE_ONLY wrapping back to WILD_AND_BATTLE.
     */
    private static GoCatchConfig.RingVisibilityMode nextRingVisibilityMode(GoCatchConfig.RingVisibilityMode current) {
        return switch (current) {
            case WILD_AND_BATTLE -> GoCatchConfig.RingVisibilityMode.WILD_ONLY;
            case WILD_ONLY -> GoCatchConfig.RingVisibilityMode.BATTLE_ONLY;
            case BATTLE_ONLY -> GoCatchConfig.RingVisibilityMode.WILD_AND_BATTLE;
        };
    }

    private static class_2561 formatRingVisibilityModeText(GoCatchConfig.RingVisibilityMode mode) {
        String label = switch (mode) {
            case WILD_AND_BATTLE -> "WILD + BATTLE";
            case WILD_ONLY -> "WILD ONLY";
            case BATTLE_ONLY -> "BATTLE ONLY";
        };
        return class_2561.method_43470("Ring visibility: " + label);
    }

    /**
     * Callers pass only BOOLEAN-kind fields, which the cast to Field<Boolean> relies on.
     */
    private static boolean readBooleanValue(GoCatchConfigSchema.Field<?> field, GoCatchConfig source) {
        @SuppressWarnings("unchecked")
        GoCatchConfigSchema.Field<Boolean> booleanField = (GoCatchConfigSchema.Field<Boolean>) field;
        return booleanField.getValue(source);
    }

    /**
     * Snapshot of one built row's field and positions, taken in init and reused every frame until
     * the next rebuild.
     */
    private record VisibleField(GoCatchConfigSchema.Field<?> field, int labelX, int y, int inputX, int inputWidth) {}
}
