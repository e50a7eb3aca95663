/*
 * Renders each qualifying track to its own WAV file in outputDir. It first snapshots every track's
 * muted, soloed and armed flags, clears mute and solo, and, depending on the options, zeroes the
 * master gain and pan and enables the master effects. For each exported track it solos that track,
 * arms all others, applies the option-driven changes, renders the project, then reverts those
 * per-track changes. restoreState puts back the snapshot and the master settings and disposes
 * progressDialog, both at the normal end and on the early exit after a failed render or a cancel.
 * Set the option fields, outputDir and progressDialog before calling run.
 */
package unnamed;

import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.util.Objects;
import java.util.Vector;
import javax.swing.JOptionPane;

final class TrackExporter implements Runnable {
    /**
     * savedActive holds each track's muted flag, savedMute its soloed flag and savedSolo its armed
     * flag. All three are filled at the start of run and read by restoreState.
     */
    private boolean[] savedActive;
    private boolean[] savedMute;
    private boolean[] savedSolo;
    /**
     * Every option starts true. keepGain false zeroes the track's trim and pan for its render.
     * keepAutomationActive false turns off automations 0 and 1. keepEffectSettings false enables
     * every track effect. skipEffectCapture false, with keepEffectSettings true, turns off each
     * effect's own automations. keepEnvelopes and keepEffectStates false reset the master gain and
     * pan and enable the master effects. keepMute, keepInserts and keepSends false exclude muted
     * tracks, tracks with a sidechain, and tracks that other tracks route into.
     */
    boolean keepGain;
    boolean keepAutomationActive;
    boolean keepEffectSettings;
    boolean skipEffectCapture;
    boolean keepEnvelopes;
    boolean keepEffectStates;
    boolean keepMute;
    boolean keepInserts;
    boolean keepSends;
    /**
     * Defaults to the application's project path. It is read once per exported track to build the
     * file path.
     */
    File outputDir;
    /**
     * Optional. When null, no progress, track names or cancel requests are shown or checked.
     */
    ProgressDialog progressDialog;
    private AutomationEditor project;

    TrackExporter(AutomationEditor owner) {
        super();
        Objects.requireNonNull(owner);
        this.project = owner;
        this.savedActive = null;
        this.savedMute = null;
        this.savedSolo = null;
        this.keepGain = true;
        this.keepAutomationActive = true;
        this.keepEffectSettings = true;
        this.skipEffectCapture = true;
        this.keepEnvelopes = true;
        this.keepEffectStates = true;
        this.keepMute = true;
        this.keepInserts = true;
        this.keepSends = true;
        this.outputDir = new File(AppSettings.getProjectPath());
        this.progressDialog = null;
    }

    @Override
    public final void run() {
        if (this.progressDialog != null) {
            // The bar's range is set to the track count, and setProgress receives each exported
            // track's index.
            this.progressDialog.setProgressBounds(0, SynthManager.trackCount);
            this.progressDialog.setProgress(0);
        }

        int index;
        // Every loop here visits the first SynthManager.trackCount tracks, so the snapshot
        // arrays use that size.
        this.savedActive = new boolean[SynthManager.trackCount];
        this.savedMute = new boolean[SynthManager.trackCount];
        this.savedSolo = new boolean[SynthManager.trackCount];

        int trackIndex;
        // The snapshot is taken before anything is changed, so restoreState can return each flag
        // to its value from before run started.
        for (trackIndex = 0; trackIndex < SynthManager.trackCount; ++trackIndex) {
            this.savedActive[trackIndex] = this.project.project.getTrack(trackIndex).muted;
            this.savedMute[trackIndex] = this.project.project.getTrack(trackIndex).soloed;
            this.savedSolo[trackIndex] = this.project.project.getTrack(trackIndex).armed;
        }

        // Unmuting a track is paired with setRecording(true) on each of its processors' effects.
        // restoreState keeps the same pairing in reverse, calling setRecording(false) when it
        // mutes a track again.
        for (trackIndex = 0; trackIndex < SynthManager.trackCount; ++trackIndex) {
            if (this.project.project.getTrack(trackIndex).muted) {
                this.project.project.getTrack(trackIndex).setMuted(false);

                for (index = 0; index < this.project.project.getTrack(trackIndex).processors.size(); ++index) {
                    this.project.project.getTrack(trackIndex).getEffect(index).setRecording(true);
                }
            }

            if (this.project.project.getTrack(trackIndex).soloed) {
                this.project.project.getTrack(trackIndex).setSoloed(false);
            }
        }

        // The master gain and pan are saved whether or not they are changed. restoreState writes
        // them back only under the same !keepEnvelopes condition.
        float masterGain = this.project.project.masterBus.gain;
        float masterPan = this.project.project.masterBus.pan;
        if (!this.keepEnvelopes) {
            this.project.project.masterBus.setGain2(0.0F, false);
            this.project.project.masterBus.setPan(0.0F, false);
        }

        // The array is always sized to the master effect count but filled only when
        // !keepEffectStates, which is the same condition restoreState checks before reading it.
        boolean[] masterEffectStates = new boolean[this.project.project.masterBus.effects.size()];
        if (!this.keepEffectStates) {
            for (index = 0; index < masterEffectStates.length; ++index) {
                masterEffectStates[index] = ((EffectPairUndo) this.project.project.masterBus.effects.get(index)).isEnabled();
                ((EffectPairUndo) this.project.project.masterBus.effects.get(index)).setEnabled(true);
            }
        }

        for (index = 0; index < SynthManager.trackCount; ++index) {
            boolean export;
            boolean isSendTarget;
            export = true;
            // A track is skipped if it has neither processors nor a sidechain. For example, a
            // track with 0 processors and a null sidechain is never rendered, whatever the options
            // say.
            if (this.project.project.getTrack(index).processors.size() <= 0
                    && this.project.project.getTrack(index).sidechain == null) {
                export = false;
            }

            // savedActive must be used here because every muted track has already been unmuted
            // above, so the live muted flag would read false.
            if (this.savedActive[index] && !this.keepMute) {
                export = false;
            }

            if (this.project.project.getTrack(index).sidechain != null && !this.keepInserts) {
                export = false;
            }

            isSendTarget = false;

            // Check whether any other track routes into this one
            for (int source = 0; source < SynthManager.trackCount && !isSendTarget; ++source) {
                if (source != index && this.project.project.getTrack(source).sidechain != null) {
                    ColorEntry routing = this.project.project.getTrack(source).sidechain;

                    for (int route = 0; route < routing.targets.size() && !isSendTarget; ++route) {
                        if (routing.getTarget(route) == index) {
                            isSendTarget = true;
                        }
                    }
                }
            }

            if (isSendTarget && !this.keepSends) {
                export = false;
            }

            if (export) {
                String path;
                if (this.progressDialog != null) {
                    // The progress message is the strip's raw valueText, before any character
                    // replacement.
                    path = this.project.channelPanel.getStrip(index).valueText;
                    this.progressDialog.setMessage(path);
                }

                // Example: outputDir "/out", index 2 and valueText "Bass Gtr!" give "/out/Track 3
                // - Bass_Gtr_.wav". Only the strip name is filtered, so every character outside
                // a-z, A-Z, 0-9, '.', '_' and '-' becomes '_'. The spaces in "Track " and " - "
                // are kept.
                path = this.outputDir.getAbsolutePath();
                if (!path.endsWith(File.separator)) {
                    path = path + File.separator;
                }

                path = path + "Track ";
                path = path + (index + 1);
                path = path + " - ";
                path = path + this.project.channelPanel.getStrip(index).valueText.replaceAll("[^a-zA-Z0-9._-]", "_");
                path = path + ".wav";
                path.replaceAll("[^a-zA-Z0-9._-]", "_");
                File file = new File(path);
                // When a file already exists at that path, NextFile.getNextFile supplies the path
                // used for rendering instead.
                if (file.exists()) {
                    path = NextFile.getNextFile(path, false);
                }

                // Isolation step: every track is unsoloed and armed, then the exported track alone
                // is soloed and disarmed. restoreState later undoes these flags from the snapshot.
                for (int other = 0; other < SynthManager.trackCount; ++other) {
                    this.project.project.getTrack(other).setSoloed(false);
                    this.project.project.getTrack(other).setArmed(true);
                }

                this.project.project.getTrack(index).setSoloed(true);
                this.project.project.getTrack(index).setArmed(false);
                // Trim and pan are read before keepGain is checked. They are written back only
                // when !keepGain.
                float trim = this.project.project.getTrack(index).getTrim();
                float pan = this.project.project.getTrack(index).getPan();
                if (!this.keepGain) {
                    this.project.project.getTrack(index).onValueChanged(0.0F, false);
                    this.project.project.getTrack(index).onValueChanged2(0.0F, false);
                }

                // The active flags of automations 0 and 1 are saved first so they can be restored
                // after the render when !keepAutomationActive.
                boolean firstAutomationActive = this.project.project.getTrack(index).getAutomation(0).getIsActive();
                boolean secondAutomationActive = this.project.project.getTrack(index).getAutomation(1).getIsActive();
                if (!this.keepAutomationActive) {
                    this.project.project.getTrack(index).getAutomation(0).setIsActive(false, false);
                    this.project.project.getTrack(index).getAutomation(1).setIsActive(false, false);
                }

                // Records each track effect's enabled flag, so the effects can be set back after
                // the render when keepEffectSettings is false.
                boolean[] effectStates = null;
                if (this.project.project.getTrack(index).getEffects().size() >= 0) {
                    effectStates = new boolean[this.project.project.getTrack(index).getEffects().size()];
                }

                if (!this.keepEffectSettings && effectStates != null) {
                    for (int effect = 0; effect < effectStates.length; ++effect) {
                        effectStates[effect] = ((EffectPairUndo) this.project.project.getTrack(index).getEffects().get(effect))
                                .isEnabled();
                        ((EffectPairUndo) this.project.project.getTrack(index).getEffects().get(effect)).setEnabled(true);
                    }
                }

                // Holds one entry per track effect: a boolean[] for effects that own automations,
                // null for the rest. Indexes therefore match getEffects(), which the restore loop
                // relies on as long as the effect count stays the same during the render.
                Vector effectAutomationStates = new Vector();
                int effect;
                if (this.keepEffectSettings && !this.skipEffectCapture) {
                    for (effect = 0; effect < (this.project.project.getTrack(index)).getEffects().size(); ++effect) {
                        if (((EffectPairUndo) (this.project.project.getTrack(index)).getEffects()
                                .get(effect)).getCurrentEffect() instanceof AutomationOwnerInterface) {
                            AutomationOwnerInterface automationOwner;
                            boolean[] automationStates = new boolean[(automationOwner = (AutomationOwnerInterface) ((EffectPairUndo) (this.project.project.getTrack(index)).getEffects()
                                    .get(effect)).getCurrentEffect()).getNumAutomations()];

                            for (int automation = 0; automation < automationStates.length; ++automation) {
                                automationStates[automation] = automationOwner.getAutomation(automation).getIsActive();
                                automationOwner.getAutomation(automation).setIsActive(false, false);
                            }

                            effectAutomationStates.add(automationStates);
                        } else {
                            effectAutomationStates.add((Object) null);
                        }
                    }
                }

                // sendSources and sendRoutes are parallel vectors. Routes are removed from the
                // last index down, so each removal leaves the indexes still to be visited
                // unchanged. Example: source 0 with targets [5, i, i] records (0, 2) and then (0,
                // 1). Re-inserting at 1 and then at 2 rebuilds [5, i, i].
                Vector sendSources = new Vector();
                Vector sendRoutes = new Vector();
                if (isSendTarget && this.keepSends) {
                    for (effect = 0; effect < SynthManager.trackCount; ++effect) {
                        if (effect != index && this.project.project.getTrack(effect).sidechain != null) {
                            ColorEntry routing = this.project.project.getTrack(effect).sidechain;

                            for (int route = routing.targets.size() - 1; route >= 0; --route) {
                                if (routing.getTarget(route) == index) {
                                    sendSources.add(effect);
                                    sendRoutes.add(route);
                                    routing.remove(route);
                                }
                            }
                        }
                    }
                }

                // Any exception from renderToFile shows an error dialog and sets renderFailed. The
                // per-track changes below are still reverted before run exits early.
                boolean renderFailed = false;
                try {
                    this.project.project.renderToFile(path, true, false, false, false, 0.0D, false, null, false, null);
                } catch (Exception exception) {
                    OptionPane.showMessageDialog(Language
                                    .get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L,
                                            3862191970709914626L, -5800932261401935510L, -6543917091822853991L,
                                            7547387699124104416L}).toString()),
                            Language.get(new ObfuscatedString(
                                    new long[]{-6246192685825754159L, 995680250535982148L}).toString()),
                            JOptionPane.ERROR_MESSAGE);
                    renderFailed = true;
                }

                // Trim and pan go back through the same two setters that zeroed them.
                if (!this.keepGain) {
                    this.project.project.getTrack(index).onValueChanged(trim, false);
                    this.project.project.getTrack(index).onValueChanged2(pan, false);
                }

                if (!this.keepAutomationActive) {
                    this.project.project.getTrack(index).getAutomation(0).setIsActive(firstAutomationActive, false);
                    this.project.project.getTrack(index).getAutomation(1).setIsActive(secondAutomationActive, false);
                }

                if (!this.keepEffectSettings && effectStates != null) {
                    for (int restored = 0; restored < effectStates.length; ++restored) {
                        ((EffectPairUndo) this.project.project.getTrack(index).getEffects().get(restored)).setEnabled(effectStates[restored]);
                    }
                }

                // Entries that are null, or whose effect no longer owns automations, are skipped.
                // Only the captured arrays are written back.
                if (this.keepEffectSettings && !this.skipEffectCapture) {
                    for (int restored = 0; restored < (this.project.project.getTrack(index)).getEffects().size(); ++restored) {
                        if (effectAutomationStates.get(restored) != null && ((EffectPairUndo) (this.project.project.getTrack(index)).getEffects()
                                .get(restored)).getCurrentEffect() instanceof AutomationOwnerInterface) {
                            AutomationOwnerInterface automationOwner = (AutomationOwnerInterface) ((EffectPairUndo) (this.project.project.getTrack(index))
                                    .getEffects().get(restored)).getCurrentEffect();
                            boolean[] automationStates = (boolean[]) effectAutomationStates.get(restored);

                            for (int automation = 0; automation < automationStates.length; ++automation) {
                                automationOwner.getAutomation(automation).setIsActive(automationStates[automation], false);
                            }
                        }
                    }
                }

                // Routes are re-added in reverse removal order at their recorded index. If a source
                // no longer has a sidechain, only a debug message is printed.
                if (isSendTarget && this.keepSends) {
                    for (int send = sendSources.size() - 1; send >= 0; --send) {
                        ColorEntry routing;
                        if ((routing = (this.project.project.getTrack((Integer) sendSources.get(send))).sidechain) != null) {
                            routing.insert(index, false, (Integer) sendRoutes.get(send));
                        } else {
                            Debug.print(new ObfuscatedString(new long[]{-6548596309946473768L, 3386358914168119443L,
                                    -762832617148577576L, 7228977595566458215L, 930177370422054392L,
                                    -5237877726243579641L, 3059239436726504659L, -7358759229604715824L}).toString());
                        }
                    }
                }

                // A cancel is checked only after a whole track has been rendered and reverted. On
                // exit, restoreState still resets the snapshot and the master settings and
                // disposes the dialog. The remaining tracks are not exported.
                if (renderFailed || (this.progressDialog != null && this.progressDialog.getCanceled())) {
                    this.restoreState(masterGain, masterPan, masterEffectStates);
                    return;
                }

                if (this.progressDialog != null) {
                    this.progressDialog.setProgress(index);
                }
            }
        }

        this.restoreState(masterGain, masterPan, masterEffectStates);
    }

    /**
     * For each track, a flag is set only when its current value differs from the snapshot. Muting
     * is paired with setRecording(false) on the processors' effects, and unmuting with
     * setRecording(true). The master settings are restored under the same option flags that run
     * used to change them. The dialog is disposed last, so it closes on every path that reaches
     * this method.
     */
    private void restoreState(float masterGain, float masterPan, boolean[] masterEffectStates) {
        for (int track = 0; track < SynthManager.trackCount; ++track) {
            if (this.savedActive[track] && !this.project.project.getTrack(track).muted) {
                this.project.project.getTrack(track).setMuted(true);

                for (int effect = 0; effect < this.project.project.getTrack(track).processors.size(); ++effect) {
                    this.project.project.getTrack(track).getEffect(effect).setRecording(false);
                }
            }

            if (!this.savedActive[track] && this.project.project.getTrack(track).muted) {
                this.project.project.getTrack(track).setMuted(false);

                for (int effect = 0; effect < this.project.project.getTrack(track).processors.size(); ++effect) {
                    this.project.project.getTrack(track).getEffect(effect).setRecording(true);
                }
            }

            if (this.savedMute[track] && !this.project.project.getTrack(track).soloed) {
                this.project.project.getTrack(track).setSoloed(true);
            }

            if (!this.savedMute[track] && this.project.project.getTrack(track).soloed) {
                this.project.project.getTrack(track).setSoloed(false);
            }

            if (this.savedSolo[track] && !this.project.project.getTrack(track).armed) {
                this.project.project.getTrack(track).setArmed(true);
            }

            if (!this.savedSolo[track] && this.project.project.getTrack(track).armed) {
                this.project.project.getTrack(track).setArmed(false);
            }
        }

        if (!this.keepEnvelopes) {
            this.project.project.masterBus.setGain2(masterGain, false);
            this.project.project.masterBus.setPan(masterPan, false);
        }

        if (!this.keepEffectStates) {
            for (int effect = 0; effect < masterEffectStates.length; ++effect) {
                ((EffectPairUndo) this.project.project.masterBus.effects.get(effect)).setEnabled(masterEffectStates[effect]);
            }
        }

        if (this.progressDialog != null) {
            this.progressDialog.dispose();
        }

    }
}
