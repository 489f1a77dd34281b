#!/bin/bash
# The start command: builds the app, starts the replacement backend (stubs/src/main/java/backend),
# points PreferencesHelper.baseApiUrl at it, launches the launcher activity (MainActivity) under
# Robolectric, lets the main looper run, saves target/start.png and prints the destination shown.
# With a seeded member's username as argument, a session of that member is stored first.
set -e
cd "$(dirname "$0")/.."
rm -f target/start.png target/start-destination.txt
START_SESSION="${1:-}" MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g -Xss8m}" \
  mvn -B -o -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false "${@:2}" \
  || { echo "start failed: see target/surefire-reports/start.StartProgram.txt" >&2; exit 1; }
echo "screenshot: target/start.png"
echo "destination shown: $(cat target/start-destination.txt)"
