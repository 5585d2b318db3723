#!/usr/bin/env bash
# Prepares what Maven can't do for an Android app: installs aapt and the framework resources it links
# against, fetches the AARs (tools/aars-pom.xml), and runs tools/prepare.py (merged AAR classes, resources
# and R classes by aapt, Robolectric's test config) into .build/. Run from any directory; safe to re-run.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B -q -f tools/aars-pom.xml dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$PWD"/.build/aars/main
mvn -B -q -f tools/aars-pom.xml -Ptest dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$PWD"/.build/aars/all
python3 tools/prepare.py
