package com.calrenix.votive.displaytvapp.library.Animations;

/**
 * The animation of a slide's description. The slides of this app carry no description, so it
 * has nothing to move.
 */
public class DescriptionAnimation {
}
