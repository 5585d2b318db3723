#!/usr/bin/env bash
# The start: launches the real App and MainActivity under Robolectric with the stand-in server running and the
# app's base URL pointing at it, plays a steps file and prints what the screen shows after each step (the steps
# are described in src/test/kotlin/com/quatarel/tellme/StartApp.kt; tools/first-run.steps is an example).
# usage: bash tools/start.sh [steps-file]   (no file: prints the first screen, waits, prints where the app went)
set -euo pipefail
steps=""
if [ $# -gt 0 ]; then steps="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"; fi
cd "$(dirname "$0")/.."
bash tools/prepare.sh
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps"
