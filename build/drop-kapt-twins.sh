#!/usr/bin/env bash
# kapt regenerates Dagger classes that the first commit holds: the committed copies are compiled, kapt's twins dropped.
set -euo pipefail
SRC=$1; GEN=$2
[ -d "$GEN" ] || exit 0
cd "$GEN"
find . -name '*.java' | while read -r f; do
  if [ -f "$SRC/$f" ]; then rm -f "$f"; fi
done
