/*
 * Names the layouts a feed row can take and gives each a cell height and a width factor. Both
 * getters compare the constant's string value, not its name, so a constant named unlike its value
 * is sized by that value.
 */
package app.feed;

public enum CellStyle {
    livestream_strip_large("livestream.strip.large1"),
    livestream_strip_blur("livestream.strip.large"),
    livestream_strip_medium("livestream.strip.medium"),
    video_slider_manual("video.slider.manual"),
    video_slider_auto("video.slider.auto"),
    video_slider_preview("video.slider.preview"),
    video_strip_large("video.strip.large"),
    video_strip_medium("video.strip.medium"),
    video_strip_small("video.strip.small"),
    video_banner_large("video.banner.large"),
    video_strip_list_portrait("video.strip.list.portrait"),
    video_strip_large_portrait("video.strip.large.portrait"),
    video_grid_large("video.strip.grid"),
    tag_strip_list_text("tag.strip.list.text"),
    tag_strip_grid("tag.strip.grid"),
    tag_strip_list_round("tag.strip.list.round");

    private final String value;

    CellStyle(String str) {
        this.value = str;
    }

    /**
     * Large strips, the banner and the three sliders give 220, medium strips give 180, and
     * everything else gives 150. For example, livestream_strip_blur, whose value is
     * "livestream.strip.large", gives 220, and tag_strip_grid gives 150.
     */
    public int getCellHeight() {
        if (!this.value.equalsIgnoreCase("livestream.strip.large") && !this.value.equalsIgnoreCase("video.strip.large")) {
            if (this.value.equalsIgnoreCase("livestream.strip.medium") || this.value.equalsIgnoreCase("video.strip.medium")) {
                return 180;
            }
            if (this.value.equalsIgnoreCase("video.banner.large") || this.value.equalsIgnoreCase("video.slider.manual") || this.value.equalsIgnoreCase("video.slider.auto") || this.value.equalsIgnoreCase("video.slider.preview")) {
                return 220;
            }
            return 150;
        }
        return 220;
    }

    /**
     * Large strips give 0.87, medium strips 0.725, the portrait list 0.30 and the large portrait
     * strip 0.44. The banner, the sliders and both grids fill 1.0, and the rest get 0.38;
     * video_grid_large matches through its value "video.strip.grid".
     */
    public double getCellWidth() {
        if (!this.value.equalsIgnoreCase("livestream.strip.large") && !this.value.equalsIgnoreCase("video.strip.large")) {
            if (this.value.equalsIgnoreCase("livestream.strip.medium") || this.value.equalsIgnoreCase("video.strip.medium")) {
                return 0.725d;
            }
            if (this.value.equalsIgnoreCase("video.strip.list.portrait")) {
                return 0.30d;
            }
            if (this.value.equalsIgnoreCase("video.strip.large.portrait")) {
                return 0.44d;
            }
            return (this.value.equalsIgnoreCase("video.banner.large") || this.value.equalsIgnoreCase("video.slider.manual") || this.value.equalsIgnoreCase("video.slider.auto") || this.value.equalsIgnoreCase("video.slider.preview") || this.value.equalsIgnoreCase("video.strip.grid") || this.value.equalsIgnoreCase("tag.strip.grid")) ? 1.0d : 0.38d;
        }
        return 0.87d;
    }

    public String getValue() {
        return this.value;
    }
}
