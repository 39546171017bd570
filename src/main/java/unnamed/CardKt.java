/*
 * Resolves a card's modifier, shape, colors, elevation and border, then draws it by passing them
 * to c08.a with a content lambda that lays the caller's content out in a column. The changed and
 * defaults ints are bitmasks: each of the six parameters owns a 3-bit slot in changed and dirty,
 * and one bit in defaults (1, 2, 4, 8, 0x10, 0x20) that marks it for a default value. When every
 * slot matches the skip pattern and composer.i() is true, composer.H() runs instead of the body.
 * Either way, a lambda is then registered with the scope from composer.k(), and that lambda calls
 * Card again with the resolved values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardKt {
    public static final void Card(@Nullable sr4 modifier,
                                  @Nullable bj7 shape,
                                  @Nullable nh0 cardColors,
                                  @Nullable ph0 cardElevation,
                                  @Nullable m60 borderStroke,
                                  @NotNull fo2<? super zs0, ? super lx0, ? super Integer, un8> suspendFunction4,
                                  @Nullable lx0 continuation,
                                  int changed,
                                  int defaults) {
        // dirty starts as changed and gets one 3-bit slot per parameter: modifier 0xe, shape 0x70,
        // colors 0x380, elevation 0x1c00, border 0xe000, content 0x70000. Bit 0 is never set here;
        // it comes only from changed, which the restart lambda at the end sets.
        int dirty = changed;
        yo3.j(suspendFunction4, "content");
        lx0 composer = continuation.h(1179621553);
        int defaultModifier = defaults & 1;
        sr4 currentModifier = modifier;
        // A defaulted modifier slot is forced to 6 without calling composer.P; border uses 0x6000
        // (6<<12) and content uses 196608 (6<<15) the same way. Otherwise the slot gets 4 when
        // composer.P returns true and 2 when it returns false.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.P(modifier) ? 4 : 2) | changed;
        }

        bj7 currentShape = shape;
        // A shape, colors or elevation slot is filled only when changed left it at zero. A
        // defaulted one gets the lower flag (16, 128 or 1024) without a composer.P call, and it is
        // not forced to 6 as modifier and border are.
        if ((changed & 0x70) == 0) {
            int shapeFlag;
            if ((defaults & 2) == 0) {
                if (composer.P(shape)) {
                    shapeFlag = 32;
                } else {
                    shapeFlag = 16;
                }
            } else {
                shapeFlag = 16;
            }
            dirty |= shapeFlag;
        }

        nh0 currentColors = cardColors;
        if ((changed & 0x380) == 0) {
            int colorsFlag;
            if ((defaults & 4) == 0) {
                if (composer.P(cardColors)) {
                    colorsFlag = 256;
                } else {
                    colorsFlag = 128;
                }
            } else {
                colorsFlag = 128;
            }
            dirty |= colorsFlag;
        }

        ph0 currentElevation = cardElevation;
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && composer.P(cardElevation) ? 2048 : 1024;
        }

        int defaultBorder = defaults & 0x10;
        m60 currentBorder = borderStroke;
        if (defaultBorder != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.P(borderStroke) ? 16384 : 8192;
        }

        if ((defaults & 0x20) != 0) {
            dirty |= 196608;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.P(suspendFunction4) ? 131072 : 65536;
        }

        // The mask 0x5b6db keeps bit 0 plus the lowest and highest bit of each slot. 74898 is
        // 2+16+128+1024+8192+65536, which is the lowest bit of every slot. So the body is skipped
        // only when bit 0 is clear, each slot holds 2 or 6, and composer.i() is true. For example,
        // one composer.P hit that gives modifier 4 fails the test.
        if ((0x5b6db & dirty) == 74898 && composer.i()) {
            composer.H();
        } else {
            composer.B();
            // When bit 0 is set and composer.K() is false, the arguments are the values a previous
            // run already resolved. The defaulted shape, colors and elevation slots are then just
            // cleared, and no defaults are computed again.
            if ((changed & 1) != 0 && !composer.K()) {
                composer.H();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                // Each parameter whose defaults bit is set is replaced: modifier by sr4.i, shape,
                // colors and elevation by oh0.a calls, and border by null. The slots of the three
                // recomputed values are cleared to zero.
                if (defaultModifier != 0) {
                    currentModifier = sr4.i;
                }
                if ((defaults & 2) != 0) {
                    currentShape = oh0.a.c(composer, 6);
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    currentColors = oh0.a.a(0L, 0L, 0L, 0L, composer, 24576, 15);
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    currentElevation = oh0.a.b(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, composer, 1572864, 63);
                    dirty &= ~0x1c00;
                }
                if (defaultBorder != 0) {
                    currentBorder = null;
                }
            }
            composer.s();
            if (nx0.O()) {
                nx0.Z(1179621553, dirty, -1, "androidx.compose.material3.Card (Card.kt:75)");
            }
            // Shifting right by 3 moves each slot down one position. The colors slot (0x380) lands
            // at 0x70 and the elevation slot (0x1c00) at 0x380, the second and third slots of the
            // flags passed to the reads below. The lower slots are filled with 6; 0x36 is 6 |
            // 6<<3.
            int shifted = dirty >> 3;
            int colorsChanged = shifted & 0x70 | 6;
            // Colors and elevations are read with true as the first argument, and the elevation
            // reads also pass null. The results are unwrapped with w() and q().
            long containerColor = ((yr0) currentColors.a(true, composer, colorsChanged).getValue()).w();
            long contentColor = ((yr0) currentColors.b(true, composer, colorsChanged).getValue()).w();
            int elevationChanged = shifted & 0x380 | 0x36;
            float tonalElevation = ((xq1) currentElevation.h(true, null, composer, elevationChanged).getValue()).q();
            float shadowElevation = ((xq1) currentElevation.g(true, null, composer, elevationChanged).getValue()).q();
            // A final copy of dirty so that ContentLambda can capture it.
            final int cardDirty = dirty;
            // Lays the content out in a column inside the card surface.
            final class ContentLambda extends hz3 implements do2 {
                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((lx0) o, ((Number) o1).intValue());
                    return un8.a;
                }

                public final void invoke(@Nullable lx0 innerComposer, int innerChanged) {
                    if ((innerChanged & 0xb) == 2 && innerComposer.i()) {
                        innerComposer.H();
                    } else {
                        if (nx0.O()) {
                            nx0.Z(664103990, innerChanged, -1, "androidx.compose.material3.Card.<anonymous> (Card.kt:91)");
                        }
                        // Moves the content slot (0x70000) down by 6 to 0x1c00. The second shift
                        // by 6 at the suspendFunction4 call moves it on to 0x70, its second slot,
                        // with 6 in the first slot for at0.a.
                        int contentChanged = cardDirty >> 6 & 0x1c00;
                        innerComposer.x(-483455358);
                        sr4.a modifierCompanion = sr4.i;
                        ln.l arrangement = ln.a.g();
                        id.b alignment = id.a_4.k();
                        int columnChanged = contentChanged >> 3;
                        nl4 measurePolicy = xs0.a(arrangement, alignment, innerComposer, columnChanged & 0x70 | columnChanged & 0xe);
                        innerComposer.x(-1323940314);
                        pj1 density = innerComposer.m(ey0.e());
                        c14 layoutDirection = innerComposer.m(ey0.j());
                        gx8 viewConfiguration = innerComposer.m(ey0.n());
                        ix0.a nodeCompanion = ix0.c_3;
                        nn2<ix0> nodeFactory = nodeCompanion.a();
                        fo2<tm7<ix0>, lx0, Integer, un8> skippableContent = o14.a(modifierCompanion);
                        int layoutChanged = (contentChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
                        // fx0.c() is called only when innerComposer.j() is not a ym; the node
                        // steps below run in either case.
                        if (!(innerComposer.j() instanceof ym)) {
                            fx0.c();
                        }
                        // The steps run in this order: D(), then A(nodeFactory) when f() is true
                        // or o() otherwise, then E(). After that, the four pp8.b calls write the
                        // measure policy and the three values read through ey0, and then c() runs.
                        innerComposer.D();
                        if (innerComposer.f()) {
                            innerComposer.A(nodeFactory);
                        } else {
                            innerComposer.o();
                        }
                        innerComposer.E();
                        lx0 updater = pp8.a(innerComposer);
                        pp8.b(updater, measurePolicy, nodeCompanion.d());
                        pp8.b(updater, density, nodeCompanion.b());
                        pp8.b(updater, layoutDirection, nodeCompanion.c());
                        pp8.b(updater, viewConfiguration, nodeCompanion.f());
                        innerComposer.c();
                        skippableContent.invoke(tm7.a(tm7.b(innerComposer)), innerComposer, layoutChanged >> 3 & 0x70);
                        innerComposer.x(2058660585);
                        innerComposer.x(-1163856341);
                        if ((layoutChanged >> 9 & 0xe & 0xb) == 2 && innerComposer.i()) {
                            innerComposer.H();
                        } else {
                            suspendFunction4.invoke(at0.a, innerComposer, contentChanged >> 6 & 0x70 | 6);
                        }
                        // These four O() calls follow the four x(...) calls made earlier in this
                        // method, and r() follows the D()/E()/c() sequence; keep the counts
                        // matched when editing either side.
                        innerComposer.O();
                        innerComposer.O();
                        innerComposer.r();
                        innerComposer.O();
                        innerComposer.O();
                        if (nx0.O()) {
                            nx0.Y();
                        }
                    }
                }

                public ContentLambda() {
                    super(2);
                }
            }
            // The flags for c08.a keep the modifier and shape slots as they are. They move the
            // border slot up by 6 from 0xe000 to 0x380000, the seventh argument's slot, and put 6
            // (0xc00000) in the eighth slot for the content lambda. Slots three to six stay at
            // zero.
            c08.a(currentModifier, currentShape, containerColor, contentColor, tonalElevation, shadowElevation,
                    currentBorder, (do2) ow0.b(composer, 664103990, true, new ContentLambda()), composer,
                    0xc00000 | dirty & 0xe | dirty & 0x70 | dirty << 6 & 0x380000, 0);
            if (nx0.O()) {
                nx0.Y();
            }
        }

        // This runs after both the skip path and the draw path. It registers a restart lambda only
        // when composer.k() returns a scope.
        v77 scope = composer.k();
        if (scope != null) {
            // The lambda captures the resolved values, not the original arguments, which is why
            // the bit-0 branch above does not resolve defaults again.
            final sr4 restartModifier = currentModifier;
            final bj7 restartShape = currentShape;
            final nh0 restartColors = currentColors;
            final ph0 restartElevation = currentElevation;
            final m60 restartBorder = currentBorder;
            // Recomposes the card with the same arguments.
            final class RestartLambda extends hz3 implements do2 {
                public RestartLambda() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((lx0) o, ((Number) o1).intValue());
                    return un8.a;
                }

                public final void invoke(@Nullable lx0 innerComposer, int innerChanged) {
                    // changed | 1 sets bit 0, which sends the re-run into the branch that reuses
                    // these values; defaults is passed on unchanged.
                    CardKt.Card(restartModifier, restartShape, restartColors, restartElevation, restartBorder,
                            suspendFunction4, innerComposer, changed | 1, defaults);
                }
            }
            scope.a(new RestartLambda());
        }
    }
}
