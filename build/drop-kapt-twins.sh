#!/usr/bin/env bash
# kapt regenerates Dagger classes that the first commit holds: the committed copies are compiled, kapt's twins dropped.
set -euo pipefail
SRC=$1; GEN=$2
[ -d "$GEN" ] || exit 0
cd "$GEN"
find . -name '*.java' | while read -r f; do
  [ -f "$SRC/$f" ] && rm -f "$f"
  [ -f "$SRC/${f%.java}.kt" ] && rm -f "$f"
done
exit 0
