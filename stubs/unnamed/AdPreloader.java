package unnamed;

/**
 * Stand-in for the ad service's preloader. The ad service is not rebuilt here: it loads nothing.
 */
public class AdPreloader {
}
